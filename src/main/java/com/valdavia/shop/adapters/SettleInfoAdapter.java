/*
 * Lists the orders inside one settlement, each row showing the order type and a formatted order
 * id, and passes the tapped row's bean to a SettleClickListener. loadMore appends a further page
 * to the constructor's list and redraws every row.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.SettleDetailResultBean;

import java.util.List;

/**
 * 团购结算单内的订单：类型和订单号，点击查看该订单
 */
public class SettleInfoAdapter extends RecyclerView.Adapter<SettleInfoAdapter.OrderHolder> {

    private Context mContext;
    private List<SettleDetailResultBean.ResultBean.ListBean> mList;
    private SettleClickListener mListener;

    public SettleInfoAdapter(Context context, List<SettleDetailResultBean.ResultBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The constructor's list must be mutable and non-null, because new items are added to it in
     * place.
     */
    public void loadMore(List<SettleDetailResultBean.ResultBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSettleClickListener(SettleClickListener listener) {
        mListener = listener;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(mContext).inflate(R.layout.text_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final SettleDetailResultBean.ResultBean.ListBean bean = mList.get(position);
        holder.typeTv.setText(bean.getOrderType());
        // The order id is the single argument of the settle_info_order_id format string.
        holder.orderTv.setText(mContext.getString(R.string.settle_info_order_id, bean.getOrderId()));
        // The listener is set on each bind and captures this row's bean, so recycled rows report
        // what they currently show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.settleClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView typeTv;
        TextView orderTv;

        OrderHolder(View view) {
            super(view);
            typeTv = (TextView) view.findViewById(R.id.text_row_title_tv);
            orderTv = (TextView) view.findViewById(R.id.text_row_desc_tv);
        }
    }

    public interface SettleClickListener {
        void settleClick(SettleDetailResultBean.ResultBean.ListBean listBean);
    }
}
