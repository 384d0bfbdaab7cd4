/*
 * Binds the orders inside one settlement bill, showing time, check code and amount in a color
 * chosen by order type. Order type "2" gets the color_ff2422 resource and a minus before the
 * currency symbol. Any other type uses color_333333 and a plain currency prefix.
 */
package com.valdavia.shop.activitys.finance.adapter;

import android.content.Context;

import com.xtwl.city.shop.R;
import com.zt.lib.base.LBaseAdapter;
import com.valdavia.shop.beans.SettleDescNewBean;

import java.util.Locale;

public class FinanceTodayAdapter extends LBaseAdapter<SettleDescNewBean.ResultBean.BillOrderListBean> {

    public FinanceTodayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_finance_today_details_item;
    }

    @Override
    public void onBindViewHolder(int position, ViewHolder viewHolder, SettleDescNewBean.ResultBean.BillOrderListBean itemModel) {
        // The color is resolved once per row and then applied to all three text views.
        int textColor = mContext.getResources().getColor("2".equals(itemModel.getOrderType()) ? R.color.color_ff2422 : R.color.color_333333);
        viewHolder.setTextValue(R.id.financetodayitem_tv_time, itemModel.getAddTime());
        viewHolder.setTextColor(R.id.financetodayitem_tv_time, textColor);
        viewHolder.setTextValue(R.id.financetodayitem_tv_no, itemModel.getCheckCode());
        viewHolder.setTextColor(R.id.financetodayitem_tv_no, textColor);
        String moneyStr = String.format(Locale.CHINA, "2".equals(itemModel.getOrderType()) ? "-￥%1$s" : "￥%1$s", itemModel.getSettleAmount());

        // For type "1" only, a negative amount such as "￥-3.5" is rewritten as "-￥3.5"; other
        // types keep the text as formatted.
        if ("1".equals(itemModel.getOrderType()) && moneyStr.contains("-") ) {
            moneyStr = moneyStr.replace("-", "");
            moneyStr = "-" + moneyStr;
        }

        viewHolder.setTextValue(R.id.financetodayitem_tv_money, moneyStr);
        viewHolder.setTextColor(R.id.financetodayitem_tv_money, textColor);
    }

}
