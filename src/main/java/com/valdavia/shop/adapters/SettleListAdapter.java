/*
 * Lists settlement bills with bill date, order count and settled amount. The adapter is tied to
 * SettlementAct rather than a plain Context because a tap uses its startActivity(Class, Bundle)
 * helper to open SettleDetailAct for that bill. loadMore appends a further page to the same list
 * and redraws every row.
 */
package com.valdavia.shop.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.order.SettleDetailAct;
import com.valdavia.shop.activitys.order.SettlementAct;
import com.valdavia.shop.beans.SettlementResult;

import java.util.List;

/**
 * 外卖结算单列表：账单日期、订单量、结算金额，点击进入该结算单明细
 */
public class SettleListAdapter extends RecyclerView.Adapter<SettleListAdapter.SettleHolder> {

    private SettlementAct mActivity;
    private List<SettlementResult.ResultBean.SettlementBean> mList;

    public SettleListAdapter(SettlementAct activity, List<SettlementResult.ResultBean.SettlementBean> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Adds to the list given at construction, which must be mutable and non-null.
     */
    public void loadMore(List<SettlementResult.ResultBean.SettlementBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SettleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettleHolder(LayoutInflater.from(mActivity).inflate(R.layout.text_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SettleHolder holder, int position) {
        final SettlementResult.ResultBean.SettlementBean bean = mList.get(position);
        holder.timeTv.setText(bean.getBillTime());
        // The order quantity is the format argument of settle_list_order_count.
        holder.countTv.setText(mActivity.getString(R.string.settle_list_order_count, bean.getOrderQuantity()));
        // The currency string is prefixed to the amount exactly as the bean gives it, with no
        // number formatting.
        holder.amountTv.setText(mActivity.getString(R.string.rmb_str) + bean.getSettleAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the bill id, under the key "billId".
                bundle.putString("billId", bean.getBillId());
                mActivity.startActivity(SettleDetailAct.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class SettleHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView countTv;
        TextView amountTv;

        SettleHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.text_row_title_tv);
            countTv = (TextView) view.findViewById(R.id.text_row_desc_tv);
            amountTv = (TextView) view.findViewById(R.id.text_row_value_tv);
        }
    }
}
