/*
 * Connects CouponsInfoAct's @BindView fields to the views of an inflated layout, and clears them
 * again later. The constructor looks up each field's id in source and stores the typed view in
 * target. unbind sets every one of those fields, and its own target reference, back to null, so
 * each binding can be unbound only once.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class CouponsInfoAct_ViewBinding<T extends CouponsInfoAct> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws when an id is missing from source or its
   * view has a different class, and the quoted field name goes into that error message. A layout
   * lacking any of these ids therefore fails here, not at first use.
   */
  @UiThread
  public CouponsInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recytList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recytList'", RecyclerView.class);
    target.back_Iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_Iv'", ImageView.class);
    target.back_Tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_Tv'", TextView.class);
    target.title_Tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_Tv'", TextView.class);
    target.Tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'Tv_goodsName'", TextView.class);
    target.Tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'Tv_endTime'", TextView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Tv_price'", TextView.class);
    target.Tv_originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'Tv_originalPrice'", TextView.class);
    target.Tv_orderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'Tv_orderCode'", TextView.class);
    target.Tv_userAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'Tv_userAccount'", TextView.class);
    target.Tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'Tv_quantity'", TextView.class);
    target.Tv_refundedQty = Utils.findRequiredViewAsType(source, R.id.tv_refundedQty, "field 'Tv_refundedQty'", TextView.class);
    target.Tv_readyUseQty = Utils.findRequiredViewAsType(source, R.id.tv_readyUseQty, "field 'Tv_readyUseQty'", TextView.class);
    target.Tv_alreadyUseQty = Utils.findRequiredViewAsType(source, R.id.tv_alreadyUseQty, "field 'Tv_alreadyUseQty'", TextView.class);
    target.Tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'Tv_payTime'", TextView.class);
    // error_layout must be a DefineErrorLayout and scrollview a ScrollView, or the type check in
    // this lookup fails.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.Scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'Scrollview'", ScrollView.class);
    target.Lin_zk = Utils.findRequiredViewAsType(source, R.id.lin_zk, "field 'Lin_zk'", LinearLayout.class);
    target.Tv_zk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'Tv_zk'", TextView.class);
    target.Lin_checktime = Utils.findRequiredViewAsType(source, R.id.lin_checktime, "field 'Lin_checktime'", LinearLayout.class);
    target.Tv_checkTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'Tv_checkTime'", TextView.class);
  }

  /**
   * Overrides of unbind in subclasses must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, so target keeps no view references afterwards.
    target.recytList = null;
    target.back_Iv = null;
    target.back_Tv = null;
    target.title_Tv = null;
    target.Tv_goodsName = null;
    target.Tv_endTime = null;
    target.Tv_price = null;
    target.Tv_originalPrice = null;
    target.Tv_orderCode = null;
    target.Tv_userAccount = null;
    target.Tv_quantity = null;
    target.Tv_refundedQty = null;
    target.Tv_readyUseQty = null;
    target.Tv_alreadyUseQty = null;
    target.Tv_payTime = null;
    target.errorLayout = null;
    target.Scrollview = null;
    target.Lin_zk = null;
    target.Tv_zk = null;
    target.Lin_checktime = null;
    target.Tv_checkTime = null;

    // Marks this binding as used, for the check at the top of unbind.
    this.target = null;
  }
}
