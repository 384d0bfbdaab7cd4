/*
 * Connects SettleDetailDescAct to its layout. The constructor looks up each of the nine bound ids
 * in the given root view and assigns the view, with its declared type, to the matching field of
 * the target. unbind sets all nine fields and the stored target back to null. Only one unbind is
 * allowed, because a second call finds target null and throws.
 */
package com.valdavia.shop.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class SettleDetailDescAct_ViewBinding<T extends SettleDetailDescAct> implements Unbinder {
  protected T target;

  @UiThread
  public SettleDetailDescAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing or has another
    // view type. A layout that lacks any of these ids therefore fails here, during construction.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.prderTv = Utils.findRequiredViewAsType(source, R.id.prder_tv, "field 'prderTv'", TextView.class);
    target.dispatchMoneyTv = Utils.findRequiredViewAsType(source, R.id.dispatch_money_tv, "field 'dispatchMoneyTv'", TextView.class);
    target.yjjeTv = Utils.findRequiredViewAsType(source, R.id.yjje_tv, "field 'yjjeTv'", TextView.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundTv'", TextView.class);
    target.settleTv = Utils.findRequiredViewAsType(source, R.id.settle_tv, "field 'settleTv'", TextView.class);
    target.orderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'orderDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.orderCodeTv = null;
    target.prderTv = null;
    target.dispatchMoneyTv = null;
    target.yjjeTv = null;
    target.refundTv = null;
    target.settleTv = null;
    target.orderDetailLl = null;

    this.target = null;
  }
}
