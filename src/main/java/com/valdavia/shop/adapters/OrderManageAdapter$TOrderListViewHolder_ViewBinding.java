/*
 * Ties the sixteen views of an order row to the fields of an
 * OrderManageAdapter.TOrderListViewHolder and releases them on unbind.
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

public class OrderManageAdapter$TOrderListViewHolder_ViewBinding<T extends OrderManageAdapter.TOrderListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id stops binding with an error naming the quoted field, so
   * the layout must contain all sixteen ids even though a row shows only one of Lin1 or Lin2.
   */
  @UiThread
  public OrderManageAdapter$TOrderListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lin1 is the block the adapter shows for order types other than "3", Lin2 the one it shows
    // for type "3"; the adapter switches their visibility on each bind.
    target.Lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'Lin1'", LinearLayout.class);
    target.Lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'Lin2'", LinearLayout.class);
    target.Tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'Tv_tc'", TextView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Tv_price'", TextView.class);
    target.Tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'Tv_quantity'", TextView.class);
    target.Tv_refundedqty = Utils.findRequiredViewAsType(source, R.id.tv_refundedqty, "field 'Tv_refundedqty'", TextView.class);
    target.Tv_readyuseqty = Utils.findRequiredViewAsType(source, R.id.tv_readyuseqty, "field 'Tv_readyuseqty'", TextView.class);
    target.Tv_discountType = Utils.findRequiredViewAsType(source, R.id.tv_discountType, "field 'Tv_discountType'", TextView.class);
    target.Tv_yh_price = Utils.findRequiredViewAsType(source, R.id.tv_yh_price, "field 'Tv_yh_price'", TextView.class);
    target.Tv_discountLimit = Utils.findRequiredViewAsType(source, R.id.tv_discountLimit, "field 'Tv_discountLimit'", TextView.class);
    target.Tv_payAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'Tv_payAmount'", TextView.class);
    // Tv_alreadyUseQty and Tv_totalprice are only filled by the adapter for types other than "3".
    target.Tv_alreadyUseQty = Utils.findRequiredViewAsType(source, R.id.tv_alreadyUseQty, "field 'Tv_alreadyUseQty'", TextView.class);
    target.Tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'Tv_totalprice'", TextView.class);
    target.Tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'Tv_payTime'", TextView.class);
    target.Tv_orderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'Tv_orderCode'", TextView.class);
    // lin_Info is the view whose click passes the order to the adapter's listener.
    target.lin_Info = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'lin_Info'", LinearLayout.class);
  }

  /**
   * Nulls all sixteen fields before target, so a repeated call throws rather than clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Lin1 = null;
    target.Lin2 = null;
    target.Tv_tc = null;
    target.Tv_price = null;
    target.Tv_quantity = null;
    target.Tv_refundedqty = null;
    target.Tv_readyuseqty = null;
    target.Tv_discountType = null;
    target.Tv_yh_price = null;
    target.Tv_discountLimit = null;
    target.Tv_payAmount = null;
    target.Tv_alreadyUseQty = null;
    target.Tv_totalprice = null;
    target.Tv_payTime = null;
    target.Tv_orderCode = null;
    target.lin_Info = null;

    this.target = null;
  }
}
