/*
 * Connects a CashSaleAct to the views of its layout. The constructor looks up each view by id
 * inside the given root and writes it into the matching field of the activity, and unbind releases
 * those fields again. The constructor is marked for the UI thread, and a binder can be unbound
 * only once. The fields set in the constructor and the fields nulled in unbind are the same set,
 * so both lists must change together.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class CashSaleAct_ViewBinding<T extends CashSaleAct> implements Unbinder {
  /**
   * The activity being filled; unbind nulls it, and a null here is what makes a repeated unbind
   * throw.
   */
  protected T target;

  @UiThread
  public CashSaleAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each required-view lookup throws when the id is missing from source or the found view is not
    // of the given class; the quoted field name only feeds that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so no type check is made.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    // The three range buttons bound here are the views CashSaleAct restyles and listens to when
    // the range changes.
    target.thisWeek = Utils.findRequiredViewAsType(source, R.id.this_week, "field 'thisWeek'", TextView.class);
    target.thisMonth = Utils.findRequiredViewAsType(source, R.id.this_month, "field 'thisMonth'", TextView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'chooseTime'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.totalReceive = Utils.findRequiredViewAsType(source, R.id.total_receive, "field 'totalReceive'", TextView.class);
    target.taoOnSale = Utils.findRequiredViewAsType(source, R.id.tao_on_sale, "field 'taoOnSale'", TextView.class);
    target.taocanSaleNum = Utils.findRequiredViewAsType(source, R.id.taocan_sale_num, "field 'taocanSaleNum'", TextView.class);
    target.taocanCheckNum = Utils.findRequiredViewAsType(source, R.id.taocan_check_num, "field 'taocanCheckNum'", TextView.class);
    target.taocanMoney = Utils.findRequiredViewAsType(source, R.id.taocan_money, "field 'taocanMoney'", TextView.class);
    target.cashOnSale = Utils.findRequiredViewAsType(source, R.id.cash_on_sale, "field 'cashOnSale'", TextView.class);
    target.cashSaleNum = Utils.findRequiredViewAsType(source, R.id.cash_sale_num, "field 'cashSaleNum'", TextView.class);
    target.cashCheckNum = Utils.findRequiredViewAsType(source, R.id.cash_check_num, "field 'cashCheckNum'", TextView.class);
    target.cashMoney = Utils.findRequiredViewAsType(source, R.id.cash_money, "field 'cashMoney'", TextView.class);
    target.discountNum = Utils.findRequiredViewAsType(source, R.id.discount_num, "field 'discountNum'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Taking the target into a local and clearing this.target before the fields makes a second
    // call fail with the exception below instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields no longer point at the views they held.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.thisWeek = null;
    target.thisMonth = null;
    target.chooseTime = null;
    target.totalMoney = null;
    target.totalReceive = null;
    target.taoOnSale = null;
    target.taocanSaleNum = null;
    target.taocanCheckNum = null;
    target.taocanMoney = null;
    target.cashOnSale = null;
    target.cashSaleNum = null;
    target.cashCheckNum = null;
    target.cashMoney = null;
    target.discountNum = null;
    target.discountMoney = null;
  }
}
