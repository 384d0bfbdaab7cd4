/*
 * Looks up every view of one order card by resource id and stores it in the matching field of
 * WOrderListAdapter.OrderViewHolder. Once the constructor returns, all of the holder's view fields
 * are usable. Calling unbind nulls each of those fields and drops the target, and it may be called
 * only once per instance. The field list here must match the holder's @BindView fields one for
 * one, because each line writes a field by name.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * The type parameter lets one binder fill any subclass of OrderViewHolder while writing the same
 * fields.
 */
public class WOrderListAdapter$OrderViewHolder_ViewBinding<T extends WOrderListAdapter.OrderViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. The constructor sets it and unbind nulls it, and unbind uses
   * that null to detect a second call.
   */
  protected T target;

  /**
   * Runs on the UI thread because it walks the row's view tree. Each lookup throws if the id is
   * absent from source or the view is not of the requested class, and the quoted field text names
   * the field in that error.
   */
  @UiThread
  public WOrderListAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.printFailTv = Utils.findRequiredViewAsType(source, R.id.print_fail_tv, "field 'printFailTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.customerTelTv = Utils.findRequiredViewAsType(source, R.id.customer_tel_tv, "field 'customerTelTv'", TextView.class);
    target.goodsLl = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLl'", LinearLayout.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    // remarkLlFg and zengpinFg are declared as plain View, so they are fetched without a type
    // cast.
    target.remarkLlFg = Utils.findRequiredView(source, R.id.remark_ll_fg, "field 'remarkLlFg'");
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.zengpinFg = Utils.findRequiredView(source, R.id.zengpin_fg, "field 'zengpinFg'");
    target.orderZengpinTv = Utils.findRequiredViewAsType(source, R.id.order_zengpin_tv, "field 'orderZengpinTv'", TextView.class);
    target.printOrderFailTv = Utils.findRequiredViewAsType(source, R.id.print_order_fail_tv, "field 'printOrderFailTv'", TextView.class);
    target.qiwangTv = Utils.findRequiredViewAsType(source, R.id.qiwang_tv, "field 'qiwangTv'", TextView.class);
    target.pickOrderTv = Utils.findRequiredViewAsType(source, R.id.pick_order_tv, "field 'pickOrderTv'", TextView.class);
    target.sendOrderTv = Utils.findRequiredViewAsType(source, R.id.send_order_tv, "field 'sendOrderTv'", TextView.class);
    target.printOrderTv = Utils.findRequiredViewAsType(source, R.id.print_order_tv, "field 'printOrderTv'", TextView.class);
    target.oprRefundTv = Utils.findRequiredViewAsType(source, R.id.opr_refund_tv, "field 'oprRefundTv'", TextView.class);
    target.checkCodeTv = Utils.findRequiredViewAsType(source, R.id.checkcode_tv, "field 'checkCodeTv'", TextView.class);
    target.qwLl = Utils.findRequiredViewAsType(source, R.id.qwtime_ll, "field 'qwLl'", LinearLayout.class);
    target.sdLl = Utils.findRequiredViewAsType(source, R.id.sdtime_ll, "field 'sdLl'", LinearLayout.class);
    target.songdaTv = Utils.findRequiredViewAsType(source, R.id.songda_tv, "field 'songdaTv'", TextView.class);
    target.tvPreIncome = Utils.findRequiredViewAsType(source, R.id.tv_pre_income, "field 'tvPreIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.printFailTv = null;
    target.orderNumberTv = null;
    target.orderTime = null;
    target.orderStatusTv = null;
    target.customerTelTv = null;
    target.goodsLl = null;
    target.moreTv = null;
    target.totalTv = null;
    target.remarkLlFg = null;
    target.remarkTv = null;
    target.remarkLl = null;
    target.zengpinFg = null;
    target.orderZengpinTv = null;
    target.printOrderFailTv = null;
    target.qiwangTv = null;
    target.pickOrderTv = null;
    target.sendOrderTv = null;
    target.printOrderTv = null;
    target.oprRefundTv = null;
    target.checkCodeTv = null;
    target.qwLl = null;
    target.sdLl = null;
    target.songdaTv = null;
    target.tvPreIncome = null;

    // Clearing the reference last makes the null check above reject any later unbind.
    this.target = null;
  }
}
