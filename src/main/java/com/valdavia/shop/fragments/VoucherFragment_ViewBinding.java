/*
 * Connects VoucherFragment's three view fields to views looked up by id in the inflated layout,
 * requiring each view to exist with the given type, and clears them again on unbind. unbind nulls
 * the fields and then its own target reference.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class VoucherFragment_ViewBinding<T extends VoucherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VoucherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.discountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'discountList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discountList = null;
    target.errorLayout = null;
    target.springView = null;

    this.target = null;
  }
}
