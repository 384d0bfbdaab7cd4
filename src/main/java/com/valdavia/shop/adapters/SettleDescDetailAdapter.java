/*
 * Shows settlement entries in a RecyclerView, each with its date, its amount and a nested list of
 * order codes built as child views inside desc_ll. The caller supplies the row layout as src, and
 * it must contain the date, amount and desc_ll ids the holder looks up. Tapping an order code
 * opens SettleDetailDescAct with the adapter's bill id and that code as extras.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.order.SettleDetailDescAct;
import com.valdavia.shop.beans.SettleDescBean;

import java.util.List;

public class SettleDescDetailAdapter extends RecyclerView.Adapter<SettleDescDetailAdapter.MyViewHolder> {
    private List<SettleDescBean.ResultBean.ListBean> beanList;
    private Context context;
    /**
     * Layout resource id for the outer rows, passed straight to the inflater.
     */
    private int src;
    private String billId;

    public SettleDescDetailAdapter(Context context, int src, List<SettleDescBean.ResultBean.ListBean> beanList, String billId) {
        this.context = context;
        this.beanList = beanList;
        this.src = src;
        this.billId=billId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. generateView and the click handler
        // use whichever value is current.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.dateTv.setText(beanList.get(position).getAddTime());
        // The ¥ sign is put before the raw value with no formatting: 12.5 shows as "¥12.5".
        holder.moneyTv.setText("¥" + beanList.get(position).getSettleAmount());
        List<SettleDescBean.ResultBean.ListBean.CodeListBean> itemList = beanList.get(position).getCodeList();
        // recycled holders still carry the rows of their previous item
        holder.desc_ll.removeAllViews();
        // One child view is made per order code, so desc_ll ends up with exactly as many children
        // as the code list has entries.
        for(int i=0;i<itemList.size();i++){
            final  SettleDescBean.ResultBean.ListBean.CodeListBean codeBean =  itemList.get(i);
            holder.desc_ll.addView(generateView(holder.desc_ll,codeBean));
        }

    }

    private View generateView(LinearLayout desc_ll, final SettleDescBean.ResultBean.ListBean.CodeListBean itemBean) {
        // Inflated against desc_ll without attaching, so the child gets LinearLayout params before
        // addView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_settle_desc_item,desc_ll,false);
        TextView orderCodeTv = (TextView) view.findViewById(R.id.order_code_tv);
        orderCodeTv.setText(itemBean.getOrderCode());
        // Each child's listener holds its own bean, so a tap sends that child's code together with
        // the adapter-wide billId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(context, SettleDetailDescAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("billId",billId);
                bundle.putString("orderCode",itemBean.getOrderCode());
                intent.putExtras(bundle);
                // Started from the adapter's context, which after onCreateViewHolder is the
                // parent's context.
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Holds one settlement row's views, found with findViewById when the row is created; desc_ll
     * is refilled on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTv;
        TextView moneyTv;
        private LinearLayout desc_ll;

        private MyViewHolder(View itemView) {
            super(itemView);
            dateTv = (TextView) itemView.findViewById(R.id.date_total_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.total_money_tv);
            desc_ll = (LinearLayout) itemView.findViewById(R.id.desc_ll);
        }
    }
}
