/*
 * Binds TBusinessFragment's category text and join button by view id and clears them again on
 * unbind. The constructor does the lookups; unbind nulls both fields and drops the target, so a
 * second call throws.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class TBusinessFragment_ViewBinding<T extends TBusinessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TBusinessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type.
    target.businessTypeTv = Utils.findRequiredViewAsType(source, R.id.business_type_tv, "field 'businessTypeTv'", TextView.class);
    target.joinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'joinBtn'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessTypeTv = null;
    target.joinBtn = null;

    this.target = null;
  }
}
