/*
 * Shows order-help messages in a RecyclerView, one view_message row per OrderHelpBean, with title,
 * send time and content. onCreateViewHolder inflates the row and keeps the parent's Context, which
 * onBindViewHolder needs to resolve highlight colors, so binding relies on a holder having been
 * created first. Binding colors the nick name and the goods name (or total amount) inside the
 * content. The row's detail link reports its position to an optional MessageItemClickListener.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.OrderHelpBean;

import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Lists order-help messages in a single row layout. The adapter is also a click listener that
 * reads the row position from the clicked view's tag, but it is not registered on any view.
 */
public class OrderHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private List<OrderHelpBean> mMessageBeen;

    private int mMessageType;

    private Context context;

    public OrderHelpAdapter(List<OrderHelpBean> messageBeen, int messageType) {
        this.mMessageBeen = messageBeen;
        this.mMessageType = messageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_message, parent, false);
        return new TzxxViewHolder(messageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderHelpBean messageBean = mMessageBeen.get(position);
        if (holder instanceof TzxxViewHolder) {
            TzxxViewHolder tzxxViewHolder = (TzxxViewHolder) holder;
            tzxxViewHolder.messageTitleTv.setText(messageBean.getTitle());
            String nickName  = messageBean.getNickName();
            String goodName ;
            // For goods type "3" the highlighted text is the total amount instead of the goods
            // name; getGoodsType, content, nickName and the chosen text must be non-null, as
            // equals, indexOf and length are called on them.
            if (messageBean.getGoodsType().equals("3")){
                goodName  = messageBean.getTotalAmount();
            }else {
                goodName = messageBean.getGoodName();
            }

            String content = messageBean.getContent();
            // Both start indexes are indexOf plus one, so 0 means the text was not found, and
            // endIndex_nickName works out to the index just past the nick name. Example: content
            // "Tom bought Tea", nickName "Tom", goodName "Tea" gives start 1, end 3 and
            // startIndex_goodName 12.
            int startIndex_nickName = content.indexOf(nickName) + 1;
            int endIndex_nickName = nickName.length() + startIndex_nickName - 1;

            int startIndex_goodName = content.indexOf(goodName) + 1;
            int goodNameLength = goodName.length();

            // Highlight the nick name and goods name inside the message when the goods name is present
            if (startIndex_goodName != 0){
                Spannable spannable = new SpannableString(content);
                // The whole content is sized 35 pixels. The blue span then covers the first
                // nickName.length() characters, and the gray span runs from the nick name's end to
                // the goods name's start only when that gap is not negative. In the example: blue
                // 0 to 3, gray 3 to 11, blue 11 to 14.
                spannable.setSpan(new AbsoluteSizeSpan(35),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_34aeff)),0,nickName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (endIndex_nickName <= startIndex_goodName - 1) {
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_606060)), endIndex_nickName,startIndex_goodName - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_34aeff)), startIndex_goodName - 1,startIndex_goodName + goodNameLength - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tzxxViewHolder.messageContentTv.setText(spannable);
            }else {
                tzxxViewHolder.messageContentTv.setText(messageBean.getContent());
            }

            tzxxViewHolder.messageTimeTv.setText(messageBean.getSendTime());
            // The listener keeps the position from bind time and does nothing while no
            // MessageItemClickListener is set.
            tzxxViewHolder.viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getMessageItemClickListener() != null){
                        getMessageItemClickListener().onClick(position);
                    }
                }
            });
            // Nothing reads this tag: viewMore uses the listener set above.
            tzxxViewHolder.viewMore.setTag(position);
        }
    }
    /**
     * Prints each index at which key occurs in str from the index from onward, recursing past each
     * match so matches do not overlap; for "abab" and "ab" from 0 it prints 0 then 2.
     */
    public static void getIndex(String str,String key,int from){
        int n = str.indexOf(key,from);
        if(n!=-1) {
            System.out.println(n);
            getIndex(str,key,n+key.length());
        }
    }

    public interface MessageItemClickListener{
        void onClick(int pos);
    }

    private MessageItemClickListener messageItemClickListener;

    public MessageItemClickListener getMessageItemClickListener() {
        return messageItemClickListener;
    }

    public void setMessageItemClickListener(MessageItemClickListener messageItemClickListener) {
        this.messageItemClickListener = messageItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mMessageBeen != null ? mMessageBeen.size() : 0;
    }

    /**
     * Adds the new items to the end of the list the adapter was given, so the caller's list grows
     * too, then redraws every row.
     */
    public void loadMore(List<OrderHelpBean> messageBeen){
        mMessageBeen.addAll(messageBeen);
        notifyDataSetChanged();
    }

    /**
     * Unboxes the view's tag, so the view must carry an Integer tag or this throws.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if(messageItemClickListener != null){
            messageItemClickListener.onClick(position);
        }
    }

    class TzxxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_time_tv)
        TextView messageTimeTv;
        @BindView(R.id.message_title_tv)
        TextView messageTitleTv;
        @BindView(R.id.message_content_tv)
        ExpandableTextView messageContentTv;
        @BindView(R.id.detail_tv)
        TextView viewMore;

        TzxxViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
