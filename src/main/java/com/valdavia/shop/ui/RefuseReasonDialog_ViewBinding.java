/*
 * Looks up the three RefuseReasonDialog views by id in the source view and assigns them to the
 * dialog's package-visible fields. unbind sets those fields to null again.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class RefuseReasonDialog_ViewBinding<T extends RefuseReasonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RefuseReasonDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // error message names the field.
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendbutton, "field 'sendButton'", Button.class);
    target.currentLengthTxt = Utils.findRequiredViewAsType(source, R.id.current_length_txt, "field 'currentLengthTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; target is nulled at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remarkEdit = null;
    target.sendButton = null;
    target.currentLengthTxt = null;

    this.target = null;
  }
}
