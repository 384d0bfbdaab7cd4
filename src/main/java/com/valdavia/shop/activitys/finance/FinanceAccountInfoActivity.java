/*
 * Shows the shop's settlement bank account. It reads a bank-info bean handed to the screen when it
 * opens and writes the holder name, card number and opening bank into three text views through
 * formatted string resources. It does no loading, click handling or background work.
 */
package com.valdavia.shop.activitys.finance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.XBaseActivity;
import com.valdavia.shop.beans.SettlementNewResult;

public class FinanceAccountInfoActivity extends XBaseActivity {
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_finance_account_info;
    }

    @Override
    public void initView(View view) {
        setTitle(R.string.account_info);
        // The passed object is cast without a check, so the caller must supply a BankinfoBean; any
        // other type throws ClassCastException here.
        SettlementNewResult.ResultBean.BankinfoBean bankinfoBean = (SettlementNewResult.ResultBean.BankinfoBean)getSerializable();
        setTextValue(R.id.financeaccinfo_tv_name, getString(R.string.bank_username, bankinfoBean.getAccountHolder()));
        setTextValue(R.id.financeaccinfo_tv_account, getString(R.string.bank_account, bankinfoBean.getBankCard()));
        setTextValue(R.id.financeaccinfo_tv_bankname, getString(R.string.bank_name, bankinfoBean.getOpeningBank()));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[0];
    }
}
