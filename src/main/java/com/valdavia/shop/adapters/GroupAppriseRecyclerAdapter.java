/*
 * Shows a shop's customer reviews behind one header row that carries the shop's overall score.
 * Adapter position 0 is the header, and each later position p shows review index p − 1. Item
 * count, binding, the reply button and refreshItem all shift by one in matching directions. Review
 * rows show text, reply state and a three-column picture grid. Tapping reply hands the review's
 * list index and bean to the registered OnReplyClickListener. After the reply is saved, the caller
 * passes that same index back to refreshItem, which marks the review answered and redraws only its
 * row.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.AppriseGoodsBean;
import com.valdavia.shop.beans.GroupAppriseReturnBean;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class GroupAppriseRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnReplyClickListener mOnReplyClickListener = null;
    private Context context;
    /**
     * Backing review list, held by reference rather than copied, so loadMore and refreshItem
     * change the caller's own list in place.
     */
    private List<GroupAppriseReturnBean.ResultBean.ListBean> userAppriseBeans;
    /**
     * Layout resource for review rows; it must contain every view id that MyViewHolder looks up.
     */
    private int src;
    /**
     * View type for the header row; TYPE_SAY_LIST below marks every review row.
     */
    private final int TYPE_MESSAGE = 1;
    private final int TYPE_SAY_LIST = 2;
    private List<GroupAppriseReturnBean.ResultBean.ListBean> list = new ArrayList<GroupAppriseReturnBean.ResultBean.ListBean>();
    /**
     * Overall score for the header; when non-empty it must parse as a float, e.g. "4.5" puts 4.5
     * on the rating bar.
     */
    private String score;
    private Handler handler;

    public GroupAppriseRecyclerAdapter(Context context, int src, List<GroupAppriseReturnBean.ResultBean.ListBean> userAppriseBeans, String score, Handler handler) {
        this.context = context;
        this.userAppriseBeans = userAppriseBeans;
        this.src = src;
        this.score = score;
        this.handler = handler;
    }

    /**
     * Appends a new page of reviews after the existing ones and redraws every row; earlier items
     * keep their indexes, so an index already handed to a listener still points at the same
     * review.
     */
    public void loadMore(List<GroupAppriseReturnBean.ResultBean.ListBean> tempBeen) {
        for (GroupAppriseReturnBean.ResultBean.ListBean fankuiBean : tempBeen) {
            userAppriseBeans.add(fankuiBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Records a saved shop reply on the review at list index position, which is one less than its
     * adapter position.
     */
    public void refreshItem(int position, String evaluateId, String replyContent, String replyTime) {
        // A missing list, -1 or an index past the end is ignored quietly rather than throwing.
        if (userAppriseBeans == null || position == -1 || position >= userAppriseBeans.size()) {
            return;
        }
        GroupAppriseReturnBean.ResultBean.ListBean userAppriseBean = userAppriseBeans.get(position);
        // The id check makes sure the review at that index is still the one that was answered; if
        // not, nothing changes.
        if (userAppriseBean.getEvalId().equals(evaluateId)) {
            userAppriseBean.setReplyContent(replyContent);
            // Any status other than "0" makes the next bind show the reply block and hide the
            // reply button.
            userAppriseBean.setShopStatus("1");
            userAppriseBean.setShopReplyTime(replyTime);
            // the header occupies adapter position 0
            notifyItemChanged(position + 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        int count = userAppriseBeans.size();
        if (count != 0) {
            // Position 0 of a non-empty list is the header; any later position is a review row.
            if (position == 0) {
                type = TYPE_MESSAGE;
            } else {
                type = TYPE_SAY_LIST;
            }
        } else {
            type = TYPE_SAY_LIST;
        }
        return type;
    }

    /**
     * context is replaced by the parent's context, which later binds use for image loading and the
     * picture grid. Review rows are inflated from src.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_MESSAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apprise_title, parent, false);
            itemView.setOnClickListener(this);
            holder = new MessageViewHolder(itemView);
        } else {
            // Review rows come from the caller's layout; unlike the header, no click listener is
            // attached to the whole row.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
            holder = new MyViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            // Position 0 is the header, so adapter position 3, for example, shows review index 2.
            final int newPosition = position - 1;
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.nickname.setText(userAppriseBeans.get(newPosition).getNickName());
            holder.date.setText(userAppriseBeans.get(newPosition).getAddTime());
            Tools.loadImg(context, Tools.getPngUrl(userAppriseBeans.get(newPosition).getUserLogo()), holder.icon);
            holder.apprise_content_tv.setText(userAppriseBeans.get(newPosition).getContent());
            holder.type_content_tv.setText(userAppriseBeans.get(newPosition).getGoodsName());
            holder.shop_reply_date_tv.setText(userAppriseBeans.get(newPosition).getShopReplyTime());
            holder.user_score_tv.setText("评分：" + userAppriseBeans.get(newPosition).getShopScore());
            // Type codes "1", "2" and "3" each select a fixed coupon label for type_tv.
            if (userAppriseBeans.get(newPosition).getType().equals("2")) { // 代金券
                holder.type_tv.setText("代金券");
            } else if (userAppriseBeans.get(newPosition).getType().equals("1")) { // 套餐券
                holder.type_tv.setText("套餐券");
            } else if (userAppriseBeans.get(newPosition).getType().equals("3")) {
                holder.type_tv.setText("优惠买单");
            }
            // Status "0" means unanswered: show the no-reply marker and reply button, and hide the
            // reply block. Any other status shows the stored reply text instead.
            if (userAppriseBeans.get(newPosition).getShopStatus().equals("0")) { // 没回复
                holder.no_reply_img.setVisibility(View.VISIBLE);
                holder.shop_reply_ll.setVisibility(View.GONE);
                holder.replyBtn.setVisibility(View.VISIBLE);
            } else { // 店铺已回复
                holder.no_reply_img.setVisibility(View.GONE);
                holder.shop_reply_ll.setVisibility(View.VISIBLE);
                holder.replyBtn.setVisibility(View.GONE);
                holder.shop_reply_tv.setText(userAppriseBeans.get(newPosition).getReplyContent());
            }

            // A new three-column grid and picture adapter are set on each bind, so a recycled row
            // shows only this review's pictures. The column count matches the spacing decoration
            // added in MyViewHolder.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

            holder.apprisePicAdapter = new ApprisePicAdapter
                    (context, R.layout.item_picture, userAppriseBeans.get(newPosition).getPicList());
            holder.recyclerView.setAdapter(holder.apprisePicAdapter);
            // The tag carries the list index, not the adapter position.
            holder.itemView.setTag(newPosition);

        } else if (viewHolder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            // Without a score the header keeps its inflated values. Otherwise the same text fills
            // the label and, parsed as a float, the rating bar.
            if (!TextUtils.isEmpty(score)) {
                messageViewHolder.scoreTv.setText(score);
                messageViewHolder.ratingBar.setRating(Float.valueOf(score));
            }

        }
    }

    private View generateView(LinearLayout apprise_ll, AppriseGoodsBean appriseBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_apprise, apprise_ll, false);
        TextView appriseTv = (TextView) view.findViewById(R.id.time_tv);
        String text1 = appriseBean.getGoodsName() + "：";
        String text2 = appriseBean.getDescr();
        String text = text1 + text2;
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(35), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_34aeff)), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), text1.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appriseTv.setText(span);
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Stores the only reply listener; a later call replaces it, and null stops reply callbacks.
     */
    public void setOnItemClickListener(OnReplyClickListener listener) {
        this.mOnReplyClickListener = listener;
    }

    /**
     * Gets the review's list index, which is the same index refreshItem expects, together with the
     * review bean.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position, GroupAppriseReturnBean.ResultBean.ListBean userAppriseBean);
    }


    /**
     * Header row holding the overall score label and rating bar.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView scoreTv;
        RatingBar ratingBar;

        public MessageViewHolder(View itemView) {
            super(itemView);
            scoreTv = (TextView) itemView.findViewById(R.id.shop_score_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);

        }
    }

    /**
     * Holds the views of one review row, looked up once when the row is created and reused across
     * binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nickname;
        private ImageView icon;
        private Button replyBtn;
        private RecyclerView recyclerView;
        private ApprisePicAdapter apprisePicAdapter = null;
        private TextView date;
        private LinearLayout apprise_ll;
        private ImageView no_reply_img;
        private TextView shop_reply_tv;
        private TextView apprise_content_tv;
        private LinearLayout shop_reply_ll;
        private TextView type_tv;
        private TextView type_content_tv;
        private TextView shop_reply_date_tv;
        private TextView user_score_tv;


        private MyViewHolder(View itemView) {
            super(itemView);
            this.nickname = (TextView) itemView.findViewById(R.id.nickname_tv);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            this.replyBtn = (Button) itemView.findViewById(R.id.reply_bt);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // The 5 dp gap is converted to pixels, and the decoration is added once per holder, so
            // rebinding never stacks extra spacing.
            int mRightDis = Tools.dip2px(itemView.getContext(), 5);
            this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, mRightDis, false));
            this.date = (TextView) itemView.findViewById(R.id.date_tv);
            this.apprise_ll = (LinearLayout) itemView.findViewById(R.id.apprise_ll);
            this.no_reply_img = (ImageView) itemView.findViewById(R.id.no_reply_img);
            this.shop_reply_tv = (TextView) itemView.findViewById(R.id.shop_reply_tv);
            this.apprise_content_tv = (TextView) itemView.findViewById(R.id.apprise_content_tv);
            this.shop_reply_ll = (LinearLayout) itemView.findViewById(R.id.shop_reply_ll);
            this.type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            this.type_content_tv = (TextView) itemView.findViewById(R.id.type_content_tv);
            this.shop_reply_date_tv = (TextView) itemView.findViewById(R.id.shop_reply_date_tv);
            this.user_score_tv = (TextView) itemView.findViewById(R.id.user_score_tv);
            init();
        }

        private void init() {
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the clicked row's adapter position to a list index, e.g. 4 becomes
                    // 3. It is read at click time, so it follows rows that moved since binding.
                    int position = getAdapterPosition() - 1;
                    GroupAppriseReturnBean.ResultBean.ListBean userAppriseBean = userAppriseBeans.get(position);
                    // With no registered listener, the click does nothing.
                    if (mOnReplyClickListener != null) {
                        mOnReplyClickListener.onReplyClick(position, userAppriseBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return userAppriseBeans.size() + 1;
    }
}
