/*
 * Binds settlement bill rows for a recycler list and groups them by the getYM() value, showing the
 * title block only on the first row of each group. The SectionIndexer methods supply the grouping.
 * A row's section is the hash code of its getYM() string, and getPositionForSection finds the
 * first row with that hash. onBindViewHolder compares the two to decide whether the header shows.
 * A tap on the row button is forwarded to the listener given to setOnItemClickListener, with the
 * bound position and no AdapterView.
 */
package com.valdavia.shop.activitys.finance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

import com.xtwl.city.shop.R;
import com.zt.lib.base.RBaseAdapter;
import com.valdavia.shop.beans.SettlementNewResult;

import java.util.Locale;

public class FinanceHistoryAdapter extends RBaseAdapter<SettlementNewResult.ResultBean.ListBean.DataBean> implements SectionIndexer {

    private AdapterView.OnItemClickListener onItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.act_finance_manager_item;
    }

    @Override
    public void onBindViewHolder(RBaseViewHolder viewHolder, final int position) {
        SettlementNewResult.ResultBean.ListBean.DataBean itemModel = getItem(position);
        int section = getSectionForPosition(position);
        // Only the first row of a run sharing the same getYM() hash matches the looked-up
        // position, so each later row in that run hides the title layout.
        if (position == getPositionForSection(section)) {
            viewHolder.findViewById(R.id.fmitem_title_layout).setVisibility(View.VISIBLE);
        } else {
            viewHolder.findViewById(R.id.fmitem_title_layout).setVisibility(View.GONE);
        }
        viewHolder.setTextValue(R.id.fmitem_tv_title, itemModel.getYM());
        viewHolder.setTextValue(R.id.fmitem_tv_date, itemModel.getBillTime());
        viewHolder.setTextValue(R.id.fmitem_tv_count, String.format(Locale.CHINA, "共%1$s笔", itemModel.getOrderQuantity()));
        String moneyStr = String.format(Locale.CHINA, "￥%1$s元", itemModel.getSettleAmount());

        // Moves any minus sign ahead of the currency symbol: an amount of -12.5 formats as
        // "￥-12.5元", then every "-" is removed and one is prepended, giving "-￥12.5元".
        if ( !TextUtils.isEmpty(moneyStr) && moneyStr.contains("-") ) {
            moneyStr = moneyStr.replace("-", "");
            moneyStr = "-" + moneyStr;
        }

        viewHolder.setTextValue(R.id.fmitem_tv_money, moneyStr);
        viewHolder.findViewById(R.id.fmitem_btn_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set.
                if (onItemClickListener != null) {
                    // The AdapterView argument is null and the id is -1, so the listener can rely
                    // only on the view and the position.
                    onItemClickListener.onItemClick(null, view, position, -1);
                }
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // Scans from the top and returns the first index whose getYM() hash equals the section, or
        // 0 when no row matches.
        for (int index = 0; index < getItemCount(); index++) {
            if (getItem(index).getYM().hashCode() == i) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return getItem(i).getYM().hashCode();
    }

}
