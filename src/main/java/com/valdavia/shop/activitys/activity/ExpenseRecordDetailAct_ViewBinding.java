/*
 * Binds eleven views of an expense record detail screen from a root view into the target
 * activity's fields, and clears them again on unbind. The constructor needs the layout to be
 * inflated already, since each lookup requires its id to be present with the given type. unbind
 * may run only once; after that the binding holds no target.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * The target is kept from construction until unbind, and a null target marks the binding as
 * cleared.
 */
public class ExpenseRecordDetailAct_ViewBinding<T extends ExpenseRecordDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public ExpenseRecordDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description, which ButterKnife's Utils uses in the error it
    // raises when the id is missing or the view has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
    target.tvRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tvRecordMoney'", TextView.class);
    target.tvRecordTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_record_title_tag, "field 'tvRecordTitleTag'", TextView.class);
    target.tvExpenseRecordDes = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_des, "field 'tvExpenseRecordDes'", TextView.class);
    target.tvExpenseRecordTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_time_des, "field 'tvExpenseRecordTimeDes'", TextView.class);
    target.tvExpenseRecordBankCard = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_bank_card, "field 'tvExpenseRecordBankCard'", TextView.class);
    target.tvExpenseRecordCardHolder = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_card_holder, "field 'tvExpenseRecordCardHolder'", TextView.class);
    target.tvExpenseRecordBankCardTag = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_bank_card_tag, "field 'tvExpenseRecordBankCardTag'", TextView.class);
    target.tvExpenseRecordCardHolderTag = Utils.findRequiredViewAsType(source, R.id.tv_expense_record_card_holder_tag, "field 'tvExpenseRecordCardHolderTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than repeating the clearing on an activity it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from keeping references to views of a layout
    // that is going away.
    target.backIv = null;
    target.titleTv = null;
    target.tvRecordTitle = null;
    target.tvRecordMoney = null;
    target.tvRecordTitleTag = null;
    target.tvExpenseRecordDes = null;
    target.tvExpenseRecordTimeDes = null;
    target.tvExpenseRecordBankCard = null;
    target.tvExpenseRecordCardHolder = null;
    target.tvExpenseRecordBankCardTag = null;
    target.tvExpenseRecordCardHolderTag = null;

    // Dropping the reference releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
