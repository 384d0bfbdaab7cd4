/*
 * Message list showing the title, content and send time in each row. loadMore appends a page to
 * the constructor's list and redraws everything. A row tap opens MessageDetailAct with the
 * message's id as the "messageId" extra, started from the tapped view's context.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.home.MessageDetailAct;
import com.valdavia.shop.beans.SystemMessageBean;

import java.util.List;

/**
 * 消息列表：标题、时间和内容摘要，点击查看消息详情
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {

    private List<SystemMessageBean> mList;

    public MessageListAdapter(List<SystemMessageBean> list, int messageType) {
        mList = list;
    }

    public void loadMore(List<SystemMessageBean> list) {
        // Appends into the list given to the constructor, so that list must be non-null and
        // mutable, and the caller sees the same items.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final SystemMessageBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.contentTv.setText(bean.getContent());
        holder.timeTv.setText(bean.getSendTime());
        // The listener is set on each bind so a recycled row opens its current message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking the context from the view means the adapter holds no Context.
                Context context = v.getContext();
                Intent intent = new Intent(context, MessageDetailAct.class);
                intent.putExtra("messageId", bean.getMessageId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;

        MessageHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.text_row_title_tv);
            contentTv = (TextView) view.findViewById(R.id.text_row_desc_tv);
            // The time goes into the row's value view, the same view ExpenseRecordAdapter uses for
            // the amount.
            timeTv = (TextView) view.findViewById(R.id.text_row_value_tv);
        }
    }
}
