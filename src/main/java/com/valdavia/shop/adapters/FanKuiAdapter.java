/*
 * Shows a list of FanKuiBean entries in a RecyclerView, one inflated message row per bean, with
 * its name as the title, its cause as the content and its add time as the time. Each bound row
 * carries its position as a view tag. A tap on the row goes through the adapter's own onClick,
 * which reads that tag and passes the view and position to the registered
 * MessageItemClickListener. loadMore appends to the held list and redraws everything.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.FanKuiBean;

import java.util.List;

public class FanKuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<FanKuiBean> mMessageBeen;
    private int mMessageType;
    private MessageItemClickListener messageItemClickListener;
    private Context context;

    public FanKuiAdapter(List<FanKuiBean> messageBeen, int messageType) {
        mMessageBeen = messageBeen;
        mMessageType = messageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_message, parent, false);
                RecyclerView.ViewHolder       holder = new TzxxViewHolder(messageView);
        // The adapter itself handles row taps, and its onClick relies on the position tag set
        // during binding.
        messageView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FanKuiBean messageBean = mMessageBeen.get(position);
            if (holder instanceof TzxxViewHolder) {
            TzxxViewHolder tzxxViewHolder = (TzxxViewHolder) holder;
            tzxxViewHolder.messageTitleTv.setText(messageBean.getName());
            tzxxViewHolder.messageContentTv.setText(messageBean.getCause());
            tzxxViewHolder.messageTimeTv.setText(messageBean.getAddtime());
            tzxxViewHolder.viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Rewritten on every bind, so a recycled row reports its current position rather than
            // the one it was first bound to.
            tzxxViewHolder.itemView.setTag(position);
        }
    }

    public MessageItemClickListener getMessageItemClickListener() {
        return messageItemClickListener;
    }

    public void setMessageItemClickListener(MessageItemClickListener messageItemClickListener) {
        this.messageItemClickListener = messageItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs against it.
        return mMessageBeen != null ? mMessageBeen.size() : 0;
    }

    public void loadMore(List<FanKuiBean> messageBeen) {
        // Appends to the list given at construction, which must be non-null and accept addAll.
        // notifyDataSetChanged then rebinds all rows.
        mMessageBeen.addAll(messageBeen);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (messageItemClickListener != null) {
            // The tag is the boxed Integer stored in onBindViewHolder, unboxed here.
            messageItemClickListener.onClick(v, (int) v.getTag());
        }
    }


    class TzxxViewHolder extends RecyclerView.ViewHolder {


        @BindView( R.id.message_time_tv )
        TextView messageTimeTv;
        @BindView( R.id.message_title_tv )
        TextView messageTitleTv;
        @BindView( R.id.message_content_tv )
        TextView messageContentTv;
        @BindView( R.id.detail_tv )
        TextView viewMore;

        TzxxViewHolder(View view) {
            super( view );
            // Fills the four @BindView fields through FanKuiAdapter$TzxxViewHolder_ViewBinding,
            // which throws if view_message lacks one of the ids.
            ButterKnife.bind( this, view );
        }



    }

    public interface MessageItemClickListener {
        void onClick(View view, int position);
    }
}
