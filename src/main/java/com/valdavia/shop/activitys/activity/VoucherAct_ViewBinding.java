/*
 * Binds the eighteen views of VoucherAct by id into its fields and releases them again. The
 * constructor looks up each view inside source, including the two LinearLayout rows and the
 * DefineErrorLayout. findRequiredViewAsType fails as soon as one id is missing or the view is not
 * of the requested class. unbind nulls every field in turn and then clears target, so the
 * activity's views can no longer be reached through this object.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class VoucherAct_ViewBinding<T extends VoucherAct> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * Runs on the UI thread. Every assignment must succeed, or construction stops partway with some
   * fields still unset.
   */
  @UiThread
  public VoucherAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is passed only so a failed lookup can report which field it was meant
    // for.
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
    target.Tv_checkTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'Tv_checkTime'", TextView.class);
    target.Lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'Lin_top'", LinearLayout.class);
    target.Lin_checktime = Utils.findRequiredViewAsType(source, R.id.lin_checktime, "field 'Lin_checktime'", LinearLayout.class);
    // errorLayout is checked against the custom DefineErrorLayout class, so the layout must hold
    // that exact view type under error_layout.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected even while the activity object is still held
    // elsewhere.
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
    target.Tv_checkTime = null;
    target.Lin_top = null;
    target.Lin_checktime = null;
    target.errorLayout = null;

    // Cleared last, after every field is nulled, so any later unbind hits the guard above.
    this.target = null;
  }
}
