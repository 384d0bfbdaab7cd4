/*
 * Fills the three view fields of a type row from its root view when constructed, and sets them
 * back to null in unbind, which throws if called a second time.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class NewCountTypeAdapter$TypeViewHolder_ViewBinding<T extends NewCountTypeAdapter.TypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewCountTypeAdapter$TypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks that id; the quoted name appears only in the
    // error message.
    target.fgImg = Utils.findRequiredViewAsType(source, R.id.fg_img, "field 'fgImg'", ImageView.class);
    target.fatherTypeName = Utils.findRequiredViewAsType(source, R.id.father_type_name, "field 'fatherTypeName'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fgImg = null;
    target.fatherTypeName = null;
    target.numberTv = null;

    this.target = null;
  }
}
