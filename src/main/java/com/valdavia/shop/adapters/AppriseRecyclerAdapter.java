/*
 * Lists customer reviews of a shop and lets the shop answer the reviews it has not replied to yet.
 * Each row shows a nickname, a date, a star rating, an avatar, one comment line per goods item and
 * a three-column picture grid. Tapping the row opens a reply dialog, posts the reply over the
 * network and sends the result to the Handler; tapping the reply button goes to the
 * OnReplyClickListener instead. refreshItem marks a matching row as replied in place, and loadMore
 * appends further pages to the same list.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AppriseGoodsBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.UserAppriseBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ShopReplyDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AppriseRecyclerAdapter extends RecyclerView.Adapter<AppriseRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Holds the goods comments of the most recently bound row; onBindViewHolder overwrites it on
     * every bind, so it only has meaning during that bind.
     */
    private List<AppriseGoodsBean> list = new ArrayList<>();

    /**
     * Backing list shared with the caller: loadMore appends to it and refreshItem edits its beans
     * in place.
     */
    private List<UserAppriseBean> userAppriseBeans;
    private Context context;
    private int src;
    private Handler handler;

    public AppriseRecyclerAdapter(Context context, int src, List<UserAppriseBean> userAppriseBeans, Handler handler) {
        this.context = context;
        this.userAppriseBeans = userAppriseBeans;
        this.src = src;
        this.handler = handler;
    }

    /**
     * Appends each new review to the end and redraws the whole list, so existing positions keep
     * their meaning; an empty page still triggers a redraw.
     */
    public void loadMore(List<UserAppriseBean> tempBeen) {
        for (UserAppriseBean fankuiBean : tempBeen) {
            userAppriseBeans.add(fankuiBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Updates the row only when every guard passes: the list is non-null, the position is not -1
     * and is below the size, and the bean's evaluation id equals evaluateId. For example, position
     * 3 with two reviews loaded changes nothing, while a matching row gets the reply text and
     * status 1 and only that row is redrawn.
     */
    public void refreshItem(int position, String evaluateId, String replyContent) {
        if (userAppriseBeans != null && position != -1) {
            if (position < userAppriseBeans.size()) {
                UserAppriseBean userAppriseBean = userAppriseBeans.get(position);
                if (userAppriseBean.getEvalId().equals(evaluateId)) {
                    userAppriseBean.setReplyContent(replyContent);
                    userAppriseBean.setShopStatus(1);
                    notifyItemChanged(position);
                }
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(src, parent, false);
        itemView.setOnClickListener(this);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.nickname.setText(userAppriseBeans.get(position).getNickName());
        holder.date.setText(userAppriseBeans.get(position).getAddTime());
        holder.ratingBar.setRating(Float.valueOf((userAppriseBeans.get(position).getShopScore())));
        Tools.loadImg(context, Tools.getPngUrl(userAppriseBeans.get(position).getHeadPortrait()), holder.icon);
        // Status 0 shows the unreplied marker and the reply button and hides the reply block; any
        // other value shows the stored reply text instead.
        if (userAppriseBeans.get(position).getShopStatus() == 0) {//0未回复，1已回复
            holder.no_reply_img.setVisibility(View.VISIBLE);//未回复标识
            holder.shop_reply_ll.setVisibility(View.GONE);//已回复布局
            holder.replyBtn.setVisibility(View.VISIBLE);//回复按钮
        } else {
            holder.no_reply_img.setVisibility(View.GONE);//未回复标识
            holder.shop_reply_ll.setVisibility(View.VISIBLE);//已回复布局
            holder.replyBtn.setVisibility(View.GONE);//回复按钮
            holder.shop_reply_tv.setText(userAppriseBeans.get(position).getReplyContent());//已回复文本
        }

        list = userAppriseBeans.get(position).getList();
        // Clears the lines left from the holder's previous row before one line is added per goods
        // comment; without this, recycled rows would pile up old lines.
        holder.apprise_ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AppriseGoodsBean appriseBean = list.get(i);
            holder.apprise_ll.addView(generateView(holder.apprise_ll, appriseBean));
        }

        // A new three-column vertical grid manager and a new picture adapter are built on every
        // bind from the review's picture list.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        holder.apprisePicAdapter = new ApprisePicAdapter(context, R.layout.item_picture, userAppriseBeans.get(position).getListPic());
        holder.recyclerView.setAdapter(holder.apprisePicAdapter);

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    /**
     * Builds one comment line as "goods name：description" in a single TextView. The whole text is
     * sized 35 pixels, the name and colon take color_34aeff, and the description takes
     * color_333333. For example, name "Tea" and description "good" give text1 a length of 4, so
     * the first color covers characters 0 to 3 and the second covers 4 to 7.
     */
    private View generateView(LinearLayout apprise_ll, AppriseGoodsBean appriseBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_apprise, apprise_ll, false);

        TextView appriseTv = view.findViewById(R.id.time_tv);

        String text1 = appriseBean.getGoodsName() + "：";
        String text2 = appriseBean.getDescr();
        String text = text1 + text2;
        Spannable span = new SpannableString(text);
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(35);

        span.setSpan(textSize, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_34aeff)), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), text1.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        appriseTv.setText(span);
        return view;
    }

    /**
     * A tap on a review not yet replied to opens ShopReplyDialog; the reply is posted here and its
     * answer goes to the handler as message 2 (UserAppriseAct's ADD_REPLY_SUCCESS), ON_FAIL on failure.
     */
    @Override
    public void onClick(View v) {
        // The row index comes from the tag set in onBindViewHolder; a review whose status is not 0
        // has already been answered, so the tap does nothing.
        final UserAppriseBean userAppriseBean = userAppriseBeans.get((int) v.getTag());
        if (userAppriseBean.getShopStatus() != 0) {
            return;
        }
        ShopReplyDialog shopReplyDialog = new ShopReplyDialog(context, R.style.ActionSheetDialogStyle, userAppriseBean);
        shopReplyDialog.setReplyListener(new ShopReplyDialog.ReplyListener() {
            @Override
            public void addReply(String content) {
                Map<String, String> params = new HashMap<>();
                // The request carries only the evaluation id and the text typed into the dialog.
                params.put("evalId", userAppriseBean.getEvalId());
                params.put("replyContent", content);
                // Posted to the write interface with "comment" and "addShopReply" as its two extra
                // arguments; the row itself is not changed here, and refreshItem is the method
                // that marks it as replied.
                OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "comment", "addShopReply", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // isSuccessful covers HTTP codes 200 to 299. Such a body is parsed into a
                        // ResultBean and sent as message 2 through obtainMessage, and any other
                        // status becomes ON_FAIL, the same as a network error.
                        if (response.isSuccessful()) {
                            handler.obtainMessage(2, JSON.parseObject(response.body().string(), ResultBean.class)).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
            }
        });
        shopReplyDialog.show();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ApprisePicAdapter apprisePicAdapter = null;
        private TextView nickname;
        private ImageView icon;
        private Button replyBtn;
        private RecyclerView recyclerView;
        private TextView date;
        private LinearLayout apprise_ll;
        private ImageView no_reply_img;
        private TextView shop_reply_tv;
        private LinearLayout shop_reply_ll;
        private RatingBar ratingBar;

        private MyViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname_tv);
            icon = itemView.findViewById(R.id.icon_iv);
            replyBtn = itemView.findViewById(R.id.reply_bt);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Grid spacing is 5dp, converted to pixels; added once per holder, not on every bind.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(itemView.getContext(), 5), false));
            date = itemView.findViewById(R.id.date_tv);
            apprise_ll = itemView.findViewById(R.id.apprise_ll);
            no_reply_img = itemView.findViewById(R.id.no_reply_img);
            shop_reply_tv = itemView.findViewById(R.id.shop_reply_tv);
            shop_reply_ll = itemView.findViewById(R.id.shop_reply_ll);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            init();
        }

        private void init() {
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the holder's current place in the adapter, so the
                    // listener gets the review the holder shows now, not the one it showed when it
                    // was created.
                    int position = getAdapterPosition();
                    UserAppriseBean userAppriseBean = userAppriseBeans.get(position);
                    if (mOnReplyClickListener != null) {
                        mOnReplyClickListener.onReplyClick(position, userAppriseBean);
                    }
                }
            });
        }
    }

    /**
     * Receives reply-button taps, while row taps go through onClick. setOnItemClickListener
     * replaces any earlier listener.
     */
    private OnReplyClickListener mOnReplyClickListener = null;

    public void setOnItemClickListener(OnReplyClickListener listener) {
        this.mOnReplyClickListener = listener;
    }

    //define interface
    public interface OnReplyClickListener {
        void onReplyClick(int position, UserAppriseBean userAppriseBean);
    }

    @Override
    public int getItemCount() {
        return userAppriseBeans.size();
    }
}
