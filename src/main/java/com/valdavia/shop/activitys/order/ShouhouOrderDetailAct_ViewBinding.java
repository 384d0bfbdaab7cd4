/*
 * Connects ShouhouOrderDetailAct's view fields to the views in a layout and clears them again. The
 * constructor looks up each field's view by id in the given source view and writes it straight
 * into the target's package-private field. unbind sets those same fields back to null and then
 * drops the target reference. The type parameter lets one binding serve the activity and any
 * subclass of it.
 */
package com.valdavia.shop.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class ShouhouOrderDetailAct_ViewBinding<T extends ShouhouOrderDetailAct> implements Unbinder {
  /**
   * Holds the activity whose fields are bound. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the source view hierarchy contains every id looked up below.
   */
  @UiThread
  public ShouhouOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class. The quoted field description is used in that exception's message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so the untyped lookup is enough and no cast check is
    // made.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.orderpriceTv = Utils.findRequiredViewAsType(source, R.id.orderprice_tv, "field 'orderpriceTv'", TextView.class);
    target.refundpriceTv = Utils.findRequiredViewAsType(source, R.id.refundprice_tv, "field 'refundpriceTv'", TextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.goodsInfoLl = Utils.findRequiredViewAsType(source, R.id.goods_info_ll, "field 'goodsInfoLl'", LinearLayout.class);
    target.buyerNameTv = Utils.findRequiredViewAsType(source, R.id.buyer_name_tv, "field 'buyerNameTv'", TextView.class);
    target.buyerNameLl = Utils.findRequiredViewAsType(source, R.id.buyer_name_ll, "field 'buyerNameLl'", LinearLayout.class);
    target.buyerPhoneTv = Utils.findRequiredViewAsType(source, R.id.buyer_phone_tv, "field 'buyerPhoneTv'", TextView.class);
    target.contactBuyerTv = Utils.findRequiredViewAsType(source, R.id.contact_buyer_tv, "field 'contactBuyerTv'", TextView.class);
    target.buyerPhoneLl = Utils.findRequiredViewAsType(source, R.id.buyer_phone_ll, "field 'buyerPhoneLl'", LinearLayout.class);
    target.buyerAddressTv = Utils.findRequiredViewAsType(source, R.id.buyer_address_tv, "field 'buyerAddressTv'", TextView.class);
    target.buyerAddressLl = Utils.findRequiredViewAsType(source, R.id.buyer_address_ll, "field 'buyerAddressLl'", LinearLayout.class);
    target.buyerInfoLl = Utils.findRequiredViewAsType(source, R.id.buyer_info_ll, "field 'buyerInfoLl'", LinearLayout.class);
    target.checkcodeTv = Utils.findRequiredViewAsType(source, R.id.checkcode_tv, "field 'checkcodeTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.orderCodeLl = Utils.findRequiredViewAsType(source, R.id.order_code_ll, "field 'orderCodeLl'", LinearLayout.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderTimeLl = Utils.findRequiredViewAsType(source, R.id.order_time_ll, "field 'orderTimeLl'", LinearLayout.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.refundTimeLl = Utils.findRequiredViewAsType(source, R.id.refund_time_ll, "field 'refundTimeLl'", LinearLayout.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local, so the check and every assignment below use the same
    // reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null releases the activity's references to the views. After this, any
    // code that touches these fields sees null.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.orderpriceTv = null;
    target.refundpriceTv = null;
    target.goodsRv = null;
    target.goodsInfoLl = null;
    target.buyerNameTv = null;
    target.buyerNameLl = null;
    target.buyerPhoneTv = null;
    target.contactBuyerTv = null;
    target.buyerPhoneLl = null;
    target.buyerAddressTv = null;
    target.buyerAddressLl = null;
    target.buyerInfoLl = null;
    target.checkcodeTv = null;
    target.orderCodeTv = null;
    target.orderCodeLl = null;
    target.orderTimeTv = null;
    target.orderTimeLl = null;
    target.refundTimeTv = null;
    target.refundTimeLl = null;
    target.orderInfoLl = null;
    target.contentLl = null;
    target.errorLayout = null;

    // Clearing target last marks the bindings as released for the check above.
    this.target = null;
  }
}
