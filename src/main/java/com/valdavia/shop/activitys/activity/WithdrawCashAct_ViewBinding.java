/*
 * Connects WithdrawCashAct's @BindView fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the target. unbind nulls the same twelve fields and drops the
 * target, so it can run only once per binding.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class WithdrawCashAct_ViewBinding<T extends WithdrawCashAct> implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public WithdrawCashAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears in the error raised when the id is missing from the
    // layout or has the wrong view type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvBankCarName = Utils.findRequiredViewAsType(source, R.id.tv_bank_car_name, "field 'tvBankCarName'", TextView.class);
    target.tvBankCarHolder = Utils.findRequiredViewAsType(source, R.id.tv_bank_car_holder, "field 'tvBankCarHolder'", TextView.class);
    target.tvBankCarNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_car_num, "field 'tvBankCarNum'", TextView.class);
    target.etWithdrawCashMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_cash_money, "field 'etWithdrawCashMoney'", EditText.class);
    target.btnBalanceWithdrawCash = Utils.findRequiredViewAsType(source, R.id.btn_balance_withdraw_cash, "field 'btnBalanceWithdrawCash'", TextView.class);
    target.tvBalanceWithdrawCashTag = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdraw_cash_tag, "field 'tvBalanceWithdrawCashTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_actual_cost, "field 'tvActualCost'", TextView.class);
    target.tvFormalities = Utils.findRequiredViewAsType(source, R.id.tv_formalities, "field 'tvFormalities'", TextView.class);
    target.tbActualCost = Utils.findRequiredViewAsType(source, R.id.tb_actual_cost, "field 'tbActualCost'", TableRow.class);
    target.tbFormalities = Utils.findRequiredViewAsType(source, R.id.tb_formalities, "field 'tbFormalities'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, WithdrawCashAct's handler ignores later network replies, since it
    // checks btnBalanceWithdrawCash first.
    target.backIv = null;
    target.tvBankCarName = null;
    target.tvBankCarHolder = null;
    target.tvBankCarNum = null;
    target.etWithdrawCashMoney = null;
    target.btnBalanceWithdrawCash = null;
    target.tvBalanceWithdrawCashTag = null;
    target.titleTv = null;
    target.tvActualCost = null;
    target.tvFormalities = null;
    target.tbActualCost = null;
    target.tbFormalities = null;

    this.target = null;
  }
}
