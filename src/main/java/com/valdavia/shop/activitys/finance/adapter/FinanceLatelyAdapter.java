/*
 * Binds settlement bill rows (bill time, order count, settle amount) into a list-adapter row. It
 * uses the same item layout as the history list but sets no title header and no tap handling.
 */
package com.valdavia.shop.activitys.finance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.xtwl.city.shop.R;
import com.zt.lib.base.LBaseAdapter;
import com.valdavia.shop.beans.SettlementNewResult;

import java.util.Locale;

public class FinanceLatelyAdapter extends LBaseAdapter<SettlementNewResult.ResultBean.ListBean.DataBean> {

    public FinanceLatelyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(int position, ViewHolder viewHolder, SettlementNewResult.ResultBean.ListBean.DataBean itemModel) {
        viewHolder.setTextValue(R.id.fmitem_tv_date, itemModel.getBillTime());
        viewHolder.setTextValue(R.id.fmitem_tv_count, String.format(Locale.CHINA, "共%1$s笔", itemModel.getOrderQuantity()));
        String moneyStr = String.format(Locale.CHINA, "￥%1$s元", itemModel.getSettleAmount());

        // Same sign move as the history list: "￥-8元" becomes "-￥8元" by deleting each "-" and
        // prepending a single one.
        if ( !TextUtils.isEmpty(moneyStr) && moneyStr.contains("-") ) {
            moneyStr = moneyStr.replace("-", "");
            moneyStr = "-" + moneyStr;
        }

        viewHolder.setTextValue(R.id.fmitem_tv_money, moneyStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_finance_manager_item;
    }

}
