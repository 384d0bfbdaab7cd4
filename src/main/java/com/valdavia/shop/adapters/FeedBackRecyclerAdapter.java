/*
 * Lists FanKuiBean feedback entries in a RecyclerView using a row layout chosen by the caller,
 * showing each entry's name, add time, avatar, goods name and cause. Binding tags each row with
 * its position and gives it a listener that opens OrderDetailAct for that entry's order id. The
 * adapter also holds an optional OnItemClickListener reached through its own onClick. loadMore
 * appends entries and refreshes all rows.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.beans.FanKuiBean;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;

public class FeedBackRecyclerAdapter extends RecyclerView.Adapter<FeedBackRecyclerAdapter.MyViewHolder> implements View.OnClickListener {


    private Context context;
    private ArrayList<FanKuiBean> fanKuiBeans;
    /**
     * Layout resource id inflated for every row. It must contain all six ids looked up in
     * MyViewHolder, or those fields stay null and binding fails.
     */
    private int src;
    private Handler handler;

    public FeedBackRecyclerAdapter(Context context, int src, ArrayList<FanKuiBean> fanKuiBeans, Handler handler) {
        this.context = context;
        this.fanKuiBeans = fanKuiBeans;
        this.src = src;
        this.handler = handler;
    }

    /**
     * Adds each new bean in order to the list passed to the constructor, so that list must be
     * non-null and mutable. It then redraws every row instead of only the appended range.
     */
    public void loadMore(ArrayList<FanKuiBean> tempBeen) {
        for (FanKuiBean fankuiBean : tempBeen) {
            fanKuiBeans.add(fankuiBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context field is replaced by the parent's context, and the detail click later starts
        // its activity from it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                src, parent, false);
        itemView.setOnClickListener(this);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.nickname.setText(fanKuiBeans.get(position).getName());
        holder.date.setText(fanKuiBeans.get(position).getAddtime());
        Tools.loadImg(context, Tools.getPngUrl(fanKuiBeans.get(position).getHeadPortrait()), holder.icon);
        holder.buy_good_tv.setText(fanKuiBeans.get(position).getGoodsName());
        holder.lose_reason_tv.setText(fanKuiBeans.get(position).getCause());
        if ("0".equals(fanKuiBeans.get(position))) {
            holder.no_reply_img.setVisibility(View.VISIBLE);
        } else {
            holder.no_reply_img.setVisibility(View.GONE);
        }
        // The click below reads this tag rather than the captured position, so after recycling it
        // still finds the entry the row currently shows.
        holder.itemView.setTag(position);
        // Setting this listener replaces the one attached in onCreateViewHolder. A tap opens
        // OrderDetailAct with the bean's order id under the key "orderId". A null id is stored as
        // null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) holder.itemView.getTag();
                String orderId = fanKuiBeans.get(pos).getOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(context, OrderDetailAct.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so the list given to the
        // constructor must not be null.
        return fanKuiBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nickname;
        private ImageView icon;
        private TextView date;
        private ImageView no_reply_img;
        private TextView buy_good_tv;
        private TextView lose_reason_tv;

        /**
         * Each view is found once when the holder is created and reused on every bind.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            nickname = (TextView) itemView.findViewById(R.id.nickname_tv);
            icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            date = (TextView) itemView.findViewById(R.id.date_tv);
            no_reply_img = (ImageView) itemView.findViewById(R.id.no_reply_img);
            buy_good_tv = (TextView) itemView.findViewById(R.id.buy_good_tv);
            lose_reason_tv = (TextView) itemView.findViewById(R.id.lose_reason_tv);
        }

    }

}
