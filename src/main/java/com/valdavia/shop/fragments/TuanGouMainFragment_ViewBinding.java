/*
 * Binds the fragment's view fields to views in its inflated layout and later releases them. The
 * constructor, which runs on the UI thread, looks up each id under source, assigns it to the
 * matching field of target and keeps target. unbind sets those same fields back to null and then
 * drops target. Each instance therefore supports one bind followed by at most one unbind, and the
 * fragment's onCreateView and onDestroyView drive that order.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

/**
 * T lets the binding serve TuanGouMainFragment or a subclass; target is non-null from construction
 * until unbind runs.
 */
public class TuanGouMainFragment_ViewBinding<T extends TuanGouMainFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of another type, stops binding with an
   * exception whose message uses the quoted field description, so the layout and the field types
   * must stay in step.
   */
  @UiThread
  public TuanGouMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each assignment here must match a @BindView field in the fragment by name and type. Adding a
    // bound view means adding a line here and a matching null assignment in unbind.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.inputCodeLl = Utils.findRequiredViewAsType(source, R.id.input_code_ll, "field 'inputCodeLl'", LinearLayout.class);
    target.scanCodeLl = Utils.findRequiredViewAsType(source, R.id.scan_code_ll, "field 'scanCodeLl'", LinearLayout.class);
    target.ticketTv = Utils.findRequiredViewAsType(source, R.id.ticket_tv, "field 'ticketTv'", TextView.class);
    target.goodManageTv = Utils.findRequiredViewAsType(source, R.id.good_manage_tv, "field 'goodManageTv'", TextView.class);
    target.orderManageTv = Utils.findRequiredViewAsType(source, R.id.order_manage_tv, "field 'orderManageTv'", TextView.class);
    target.sattleManageTv = Utils.findRequiredViewAsType(source, R.id.sattle_manage_tv, "field 'sattleManageTv'", TextView.class);
    target.saleTicketTv = Utils.findRequiredViewAsType(source, R.id.sale_ticket_tv, "field 'saleTicketTv'", TextView.class);
    target.userAppriseTv = Utils.findRequiredViewAsType(source, R.id.user_apprise_tv, "field 'userAppriseTv'", TextView.class);
    target.shopSettingTv = Utils.findRequiredViewAsType(source, R.id.shop_setting_tv, "field 'shopSettingTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.type_tv1, "field 'typeTv1'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.type_tv2, "field 'typeTv2'", TextView.class);
    target.typeTv3 = Utils.findRequiredViewAsType(source, R.id.type_tv3, "field 'typeTv3'", TextView.class);
    target.typeTv4 = Utils.findRequiredViewAsType(source, R.id.type_tv4, "field 'typeTv4'", TextView.class);
    target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv, "field 'refreshIv'", ImageView.class);
    target.taoSaleNum = Utils.findRequiredViewAsType(source, R.id.tao_sale_num, "field 'taoSaleNum'", TextView.class);
    target.taoCheckNum = Utils.findRequiredViewAsType(source, R.id.tao_check_num, "field 'taoCheckNum'", TextView.class);
    target.taoMoney = Utils.findRequiredViewAsType(source, R.id.tao_money, "field 'taoMoney'", TextView.class);
    target.cashSaleNum = Utils.findRequiredViewAsType(source, R.id.cash_sale_num, "field 'cashSaleNum'", TextView.class);
    target.cashCheckNum = Utils.findRequiredViewAsType(source, R.id.cash_check_num, "field 'cashCheckNum'", TextView.class);
    target.cashMoney = Utils.findRequiredViewAsType(source, R.id.cash_money, "field 'cashMoney'", TextView.class);
    target.cheapNum = Utils.findRequiredViewAsType(source, R.id.cheap_num, "field 'cheapNum'", TextView.class);
    target.cheapMoney = Utils.findRequiredViewAsType(source, R.id.cheap_money, "field 'cheapMoney'", TextView.class);
    target.recommendManageTv = Utils.findRequiredViewAsType(source, R.id.recommend_manage_tv, "field 'recommendManageTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.receiveMoneyTv = Utils.findRequiredViewAsType(source, R.id.receive_money_tv, "field 'receiveMoneyTv'", TextView.class);
    target.taoCanTv = Utils.findRequiredViewAsType(source, R.id.tao_can_tv, "field 'taoCanTv'", TextView.class);
    target.discount_Tv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discount_Tv'", TextView.class);
    target.manageRedIv = Utils.findRequiredViewAsType(source, R.id.manage_red_iv, "field 'manageRedIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected after the fragment's view is destroyed while
    // the fragment itself lives on; any code that uses them afterwards sees null.
    target.errorLayout = null;
    target.ratingBar = null;
    target.scoreTv = null;
    target.inputCodeLl = null;
    target.scanCodeLl = null;
    target.ticketTv = null;
    target.goodManageTv = null;
    target.orderManageTv = null;
    target.sattleManageTv = null;
    target.saleTicketTv = null;
    target.userAppriseTv = null;
    target.shopSettingTv = null;
    target.stateIv = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeTv3 = null;
    target.typeTv4 = null;
    target.refreshIv = null;
    target.taoSaleNum = null;
    target.taoCheckNum = null;
    target.taoMoney = null;
    target.cashSaleNum = null;
    target.cashCheckNum = null;
    target.cashMoney = null;
    target.cheapNum = null;
    target.cheapMoney = null;
    target.recommendManageTv = null;
    target.totalMoneyTv = null;
    target.receiveMoneyTv = null;
    target.taoCanTv = null;
    target.discount_Tv = null;
    target.manageRedIv = null;

    // Dropping target marks the binding as spent for the check at the top of this method.
    this.target = null;
  }
}
