/*
 * Shows a store's order list in a RecyclerView, one card per order with its number, times, phone,
 * goods lines, total, income, remark, gift text and action buttons. onBindViewHolder reads one
 * order bean and sets the fields and visibilities of a recycled OrderViewHolder, so each bind has
 * to reset what earlier binds changed. Button and card clicks go to a single
 * OrderListItemClickListener, which receives the bean stored as the clicked view's tag. The list
 * given to the constructor is kept by reference and grown by loadMore. The send button also
 * depends on a static business info bean held by WaimaiBusindessFragment.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.WShopOrderResult;
import com.valdavia.shop.fragments.WaimaiBusindessFragment;
import com.valdavia.shop.tools.Tools;

import java.util.List;

public class WOrderListAdapter extends RecyclerView.Adapter<RecyclerView .ViewHolder> {

    /**
     * This is the backing list shared with the caller; the adapter appends to the same object, so
     * changes the caller makes are seen on the next bind.
     */
    private List<WShopOrderResult.ResultBean.WOrderListBean> mWOrderListBeen;
    private LayoutInflater mInfalter;
    private Context mContext;

    /**
     * The inflater is taken from the given context once and reused for every row and every goods
     * line.
     */
    public WOrderListAdapter(Context context, List<WShopOrderResult.ResultBean.WOrderListBean> wOrderListBeen) {
        this.mContext = context;
        this.mInfalter = LayoutInflater.from(mContext);
        this.mWOrderListBeen = wOrderListBeen;
    }


    /**
     * Appends each bean of tempBeen to the shared list in order, then redraws the whole list
     * rather than only the new range. A null tempBeen, or a null backing list, throws here, even
     * though getItemCount treats a null list as empty.
     */
    public void loadMore(List<WShopOrderResult.ResultBean.WOrderListBean> tempBeen) {
        for (WShopOrderResult.ResultBean.WOrderListBean wOrderListBean : tempBeen) {
            mWOrderListBeen.add(wOrderListBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_order layout and viewType is ignored, so the adapter has a
        // single holder type.
        View orderView = mInfalter.inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(orderView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns OrderViewHolder, so this check always passes; it
        // just guards the cast.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            final WShopOrderResult.ResultBean.WOrderListBean wOrderListBean = mWOrderListBeen.get(position);
            // A reminder value of 1 colours the order number, and each goods name further down,
            // with color_ff2422. Any other value resets the colour to color_333333, which recycled
            // rows need.
            if (wOrderListBean.getIsReminder() == 1) {
                orderViewHolder.orderNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
            } else {
                orderViewHolder.orderNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            // A null or empty order code, time or phone shows as empty text, so a reused row never
            // keeps the previous order's values. A code of A1001 reads 编号：A1001.
            orderViewHolder.orderNumberTv.setText("编号：" + (TextUtils.isEmpty(wOrderListBean.getOrderCode()) ? "" : wOrderListBean.getOrderCode()));
            orderViewHolder.orderTime.setText(TextUtils.isEmpty(wOrderListBean.getAddTime()) ? "" : wOrderListBean.getAddTime());
            orderViewHolder.customerTelTv.setText(TextUtils.isEmpty(wOrderListBean.getCneeTel()) ? "" : wOrderListBean.getCneeTel());

            //判断是否有核销码
            if (!TextUtils.isEmpty(wOrderListBean.getCheckCode())) {
                orderViewHolder.checkCodeTv.setVisibility(View.VISIBLE);
                orderViewHolder.checkCodeTv.setText(wOrderListBean.getCheckCode());
            } else {
                orderViewHolder.checkCodeTv.setVisibility(View.GONE);
            }
            // Only the exact string 1 shows the more marker; null or any other value hides it.
            if ("1".equals(wOrderListBean.getIsHasMore())) {
                orderViewHolder.moreTv.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.moreTv.setVisibility(View.GONE);
            }
            // Status 5 shows the completion-time line filled from cmplTime, and status 6 hides
            // both time lines. Every other status shows the expected-time line filled from
            // selectTime.
            if ("5".equals(wOrderListBean.getOrderStatus())) {//已完成
                orderViewHolder.sdLl.setVisibility(View.VISIBLE);
                orderViewHolder.qwLl.setVisibility(View.GONE);
                orderViewHolder.songdaTv.setText(TextUtils.isEmpty(wOrderListBean.getCmplTime()) ? "" : wOrderListBean.getCmplTime());
            } else if ("6".equals(wOrderListBean.getOrderStatus())) {

                orderViewHolder.sdLl.setVisibility(View.GONE);
                orderViewHolder.qwLl.setVisibility(View.GONE);


            } else {
                // A non-null refundAmount labels the status 售后反馈, and otherwise the label is
                // blanked. The status chain further down overwrites this label for 2, 3, 4, 7, 8,
                // 9 and 14, so it survives only for other statuses.
                if (wOrderListBean.getRefundAmount() != null) {

                    orderViewHolder.orderStatusTv.setText("售后反馈");

                } else {

                    orderViewHolder.orderStatusTv.setText("");
                }
                orderViewHolder.sdLl.setVisibility(View.GONE);
                orderViewHolder.qwLl.setVisibility(View.VISIBLE);
                orderViewHolder.qiwangTv.setText(TextUtils.isEmpty(wOrderListBean.getSelectTime()) ? "" : wOrderListBean.getSelectTime());
            }

            // An isPrint of 4 shows the print-fail marker here. Statuses 7 and 8 below hide it
            // again when isPrint is 4, so it ends up visible only for other statuses.
            if ("4".equals(wOrderListBean.getIsPrint())) {
                orderViewHolder.printFailTv.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.printFailTv.setVisibility(View.GONE);
            }
            // An income that is empty, null or the literal text null falls back to 0.00. Any other
            // income is shown as given, with no rounding, so 12.5 appears as 本单预计收入：￥12.5.
            if (!TextUtils.isEmpty(wOrderListBean.getIncome()) && !"null".equals(wOrderListBean.getIncome())) {
                orderViewHolder.tvPreIncome.setText("本单预计收入：￥" + wOrderListBean.getIncome());
            } else {
                orderViewHolder.tvPreIncome.setText("本单预计收入：￥0.00");
            }

            // Builds HTML for the total line, which Tools.getHtmlStr turns into styled text. With
            // 3 goods and a total amount of 25.00 it renders 共3件商品，实付： in #606060, followed by a
            // bold ¥25.00 in #333333.
            String orderTotalStr = "<font color='#606060'>共" +
                    wOrderListBean.getGoodsCount() + "件商品，实付：</font>" +
                    "<b><font color='#333333'>¥" + wOrderListBean.getTotalAmount() + "</font></b>";
            orderViewHolder.totalTv.setText(Tools.getHtmlStr(orderTotalStr));

            List<WShopOrderResult.ResultBean.WOrderListBean.WOrderGoodsBean> wOrderGoodsBeen = wOrderListBean.getGoods();
            // Lines added by an earlier bind of this recycled holder are cleared first; otherwise
            // goods from several orders would pile up in one card.
            orderViewHolder.goodsLl.removeAllViews();
            // A null or empty goods list leaves the container empty.
            if (null != wOrderGoodsBeen && wOrderGoodsBeen.size() > 0) {
                for (WShopOrderResult.ResultBean.WOrderListBean.WOrderGoodsBean wOrderGoodsBean : wOrderGoodsBeen) {
                    // Each goods line gets its own freshly inflated view_order_goods layout, which
                    // is filled and then appended in list order.
                    View goodsView = mInfalter.inflate(R.layout.view_order_goods, null);
                    TextView goodsNameTv = (TextView) goodsView.findViewById(R.id.goods_name_tv);
                    TextView goodsNumTv = (TextView) goodsView.findViewById(R.id.goods_num_tv);
                    TextView goodsPriceTv = (TextView) goodsView.findViewById(R.id.goods_price_tv);
                    TextView goodsDescTv = (TextView) goodsView.findViewById(R.id.goods_desc_tv);
                    if (wOrderListBean.getIsReminder() == 1) {
                        goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                    } else {
                        goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }

                    goodsNameTv.setText(TextUtils.isEmpty(wOrderGoodsBean.getGoodName()) ? "" : wOrderGoodsBean.getGoodName());
                    goodsNameTv.setText(TextUtils.isEmpty(wOrderGoodsBean.getGoodName()) ? "" : wOrderGoodsBean.getGoodName());

                    // 处理商品规格
                    if (!TextUtils.isEmpty(wOrderGoodsBean.getSkuDiscribe())) {
                        goodsDescTv.setVisibility(View.VISIBLE);
                        goodsDescTv.setText(wOrderGoodsBean.getSkuDiscribe());
                    } else {
                        goodsDescTv.setVisibility(View.GONE);
                    }

                    // A missing quantity or price defaults to 0. An item with number 2 and price
                    // 9.9 reads x2 and ¥9.9, and one with neither reads x0 and ¥0.
                    goodsNumTv.setText("x" + (TextUtils.isEmpty(wOrderGoodsBean.getGoodNumber()) ? "0" : wOrderGoodsBean.getGoodNumber()));
                    goodsPriceTv.setText("¥" + (TextUtils.isEmpty(wOrderGoodsBean.getGoodPrice()) ? "0" : wOrderGoodsBean.getGoodPrice()));

                    orderViewHolder.goodsLl.addView(goodsView);
                }
            }


            // The remark row and its companion view remarkLlFg are shown and hidden together.
            if (!TextUtils.isEmpty(wOrderListBean.getBuyerRemark())) {
                orderViewHolder.remarkLl.setVisibility(View.VISIBLE);
                orderViewHolder.remarkLlFg.setVisibility(View.VISIBLE);
                orderViewHolder.remarkTv.setText(wOrderListBean.getBuyerRemark());

            } else {
                orderViewHolder.remarkLl.setVisibility(View.GONE);
                orderViewHolder.remarkLlFg.setVisibility(View.GONE);
            }


            //设置赠品
            if (!TextUtils.isEmpty(wOrderListBean.getFullGood())) {


                // The gift text and zengpinFg likewise toggle as a pair, driven by a non-blank
                // fullGood.
                orderViewHolder.orderZengpinTv.setVisibility(View.VISIBLE);
                orderViewHolder.zengpinFg.setVisibility(View.VISIBLE);

                orderViewHolder.orderZengpinTv.setText(wOrderListBean.getFullGood());

            } else {

                orderViewHolder.orderZengpinTv.setVisibility(View.GONE);
                orderViewHolder.zengpinFg.setVisibility(View.GONE);
            }


            // Sets the status label and the four action buttons for each status code, and every
            // listed branch sets all four buttons. A status outside 2 to 9 and 14 keeps whatever
            // button visibility the recycled holder had for its previous order.
            if ("2".equals(wOrderListBean.getOrderStatus())) {
                orderViewHolder.orderStatusTv.setText(mContext.getString(R.string.jdj_str));
                orderViewHolder.pickOrderTv.setVisibility(View.VISIBLE);//待接单
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.printOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
            } else if ("3".equals(wOrderListBean.getOrderStatus())) {
                orderViewHolder.orderStatusTv.setText(mContext.getString(R.string.dfh_str));
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);

                // The send button depends on shared static state. It shows only when the
                // fragment's business info bean is loaded and its delivery type is exactly 1; a
                // null bean hides it.
                if (WaimaiBusindessFragment.mWaimaiBusinessInfoBean != null && "1".equals(WaimaiBusindessFragment.mWaimaiBusinessInfoBean.getDeliveryType())) {
                    orderViewHolder.sendOrderTv.setVisibility(View.VISIBLE);

                } else {
                    orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                }

                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                // For this status, both print-state outcomes hide the print button.
                if ("3".equals(wOrderListBean.getIsPrint())) {
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                } else {
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                }

            } else if ("4".equals(wOrderListBean.getOrderStatus())) {
                orderViewHolder.orderStatusTv.setText(mContext.getString(R.string.yfh_str));
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                if ("3".equals(wOrderListBean.getIsPrint())) {
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                } else {
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                }

            } else if ("5".equals(wOrderListBean.getOrderStatus())) {//已完成
                // Statuses 5, 6, 9 and 14 use fixed Chinese labels, while 2, 3, 4, 7 and 8 read
                // theirs from string resources.
                orderViewHolder.orderStatusTv.setText("已完成");
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                orderViewHolder.printOrderTv.setVisibility(View.GONE);


            } else if ("6".equals(wOrderListBean.getOrderStatus())) {//已取消
                orderViewHolder.orderStatusTv.setText("已取消");
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                orderViewHolder.printOrderTv.setVisibility(View.GONE);

            } else if ("7".equals(wOrderListBean.getOrderStatus())) {

                orderViewHolder.orderStatusTv.setText(mContext.getString(R.string.dbh_str));
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                if ("3".equals(wOrderListBean.getIsPrint())) { //打印成功
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                } else if ("4".equals(wOrderListBean.getIsPrint())) {// 打印失败
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                    // For status 7, a failed print also hides the fail marker that was shown
                    // earlier for an isPrint of 4.
                    orderViewHolder.printFailTv.setVisibility(View.GONE);

                } else {// 待打印
                    orderViewHolder.printOrderTv.setVisibility(View.GONE);
                }

            } else if ("8".equals(wOrderListBean.getOrderStatus())) {

                orderViewHolder.orderStatusTv.setText(mContext.getString(R.string.tkz_str));
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.VISIBLE);//操作退款按钮显示
                orderViewHolder.printOrderTv.setVisibility(View.GONE);
                // Status 8 applies the same override: the fail marker set earlier is hidden when
                // isPrint is 4.
                if ("4".equals(wOrderListBean.getIsPrint())) {
                    orderViewHolder.printFailTv.setVisibility(View.GONE);
                }

            } else if ("9".equals(wOrderListBean.getOrderStatus())) {
                // For "9" and "14", the label is set and every action button is hidden.
                orderViewHolder.orderStatusTv.setText("已退款");
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                orderViewHolder.printOrderTv.setVisibility(View.GONE);

            } else if ("14".equals(wOrderListBean.getOrderStatus())) {
                orderViewHolder.orderStatusTv.setText("已退款");
                orderViewHolder.pickOrderTv.setVisibility(View.GONE);
                orderViewHolder.sendOrderTv.setVisibility(View.GONE);
                orderViewHolder.oprRefundTv.setVisibility(View.GONE);
                orderViewHolder.printOrderTv.setVisibility(View.GONE);

            }

            // Storing the bean as the tag lets the listener read the order most recently bound to
            // this view.
            orderViewHolder.printOrderTv.setTag(wOrderListBean);
            orderViewHolder.printOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WShopOrderResult.ResultBean.WOrderListBean itemOrderListBean =
                            (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                    // The listener is fetched at click time, so one set after binding still
                    // receives clicks. With no listener set, the click does nothing.
                    if (null != getOrderListItemClickListener()) {
                        getOrderListItemClickListener().printClick(itemOrderListBean);
                    }
                }
            });

            // The pick, send and refund buttons follow the same tag-then-listener pattern, each
            // calling its own callback.
            orderViewHolder.pickOrderTv.setTag(wOrderListBean);
            orderViewHolder.pickOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WShopOrderResult.ResultBean.WOrderListBean itemOrderListBean =
                            (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                    if (null != getOrderListItemClickListener()) {
                        getOrderListItemClickListener().pickOrderClick(itemOrderListBean);
                    }
                }
            });

            orderViewHolder.sendOrderTv.setTag(wOrderListBean);
            orderViewHolder.sendOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WShopOrderResult.ResultBean.WOrderListBean itemOrderListBean =
                            (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                    if (null != getOrderListItemClickListener()) {
                        getOrderListItemClickListener().sendOrderClick(itemOrderListBean);
                    }
                }
            });

            orderViewHolder.oprRefundTv.setTag(wOrderListBean);
            orderViewHolder.oprRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WShopOrderResult.ResultBean.WOrderListBean itemOrderListBean =
                            (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                    if (null != getOrderListItemClickListener()) {
                        getOrderListItemClickListener().orpRefundClick(itemOrderListBean);
                    }
                }
            });

            // A tap on the card itself reports itemClick with the same bean.
            orderViewHolder.itemView.setTag(wOrderListBean);
            orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WShopOrderResult.ResultBean.WOrderListBean itemOrderListBean =
                            (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                    if (null != getOrderListItemClickListener()) {
                        getOrderListItemClickListener().itemClick(itemOrderListBean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return null != mWOrderListBeen ? mWOrderListBeen.size() : 0;
    }

    /*条目 整体布局 监听*/
    private OrderListItemClickListener orderListItemClickListener;

    public OrderListItemClickListener getOrderListItemClickListener() {
        return orderListItemClickListener;
    }

    /**
     * Replaces any earlier listener. Passing null turns every row click into a no-op.
     */
    public void setOrderListItemClickListener(OrderListItemClickListener orderListItemClickListener) {
        this.orderListItemClickListener = orderListItemClickListener;
    }

    /**
     * Defines callbacks for the five row actions. Each callback gets the bean of the row that was
     * tapped, read from the tapped view's tag.
     */
    public interface OrderListItemClickListener {
        /**
         * 打印
         *
         * @param wOrderListBeen
         */
        void printClick(WShopOrderResult.ResultBean.WOrderListBean wOrderListBeen);

        /**
         * 接单
         *
         * @param wOrderListBeen
         */
        void pickOrderClick(WShopOrderResult.ResultBean.WOrderListBean wOrderListBeen);

        /**
         * 发货
         *
         * @param wOrderListBeen
         */
        void sendOrderClick(WShopOrderResult.ResultBean.WOrderListBean wOrderListBeen);


        /**
         * 明细
         *
         * @param wOrderListBeen
         */
        void itemClick(WShopOrderResult.ResultBean.WOrderListBean wOrderListBeen);


        /**
         * 发起退款
         *
         * @param wOrderListBeen
         */
        void orpRefundClick(WShopOrderResult.ResultBean.WOrderListBean wOrderListBeen);

    }

    /**
     * Holds the views of one order card. The binding class fills these fields while the
     * constructor runs, and onBindViewHolder only rewrites their content.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.print_fail_tv)
        TextView printFailTv;
        @BindView(R.id.order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.order_status_tv)
        TextView orderStatusTv;
        @BindView(R.id.customer_tel_tv)
        TextView customerTelTv;
        @BindView(R.id.goods_ll)
        LinearLayout goodsLl;
        @BindView(R.id.more_tv)
        TextView moreTv;
        @BindView(R.id.total_tv)
        TextView totalTv;
        @BindView(R.id.remark_ll_fg)
        View remarkLlFg;
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.remark_ll)
        LinearLayout remarkLl;
        @BindView(R.id.zengpin_fg)
        View zengpinFg;
        @BindView(R.id.order_zengpin_tv)
        TextView orderZengpinTv;
        @BindView(R.id.print_order_fail_tv)
        TextView printOrderFailTv;
        @BindView(R.id.qiwang_tv)
        TextView qiwangTv;
        @BindView(R.id.pick_order_tv)
        TextView pickOrderTv;
        @BindView(R.id.send_order_tv)
        TextView sendOrderTv;
        @BindView(R.id.print_order_tv)
        TextView printOrderTv;
        @BindView(R.id.opr_refund_tv)
        TextView oprRefundTv;
        @BindView(R.id.checkcode_tv)
        TextView checkCodeTv;
        @BindView(R.id.qwtime_ll)
        LinearLayout qwLl;
        @BindView(R.id.sdtime_ll)
        LinearLayout sdLl;
        @BindView(R.id.songda_tv)
        TextView songdaTv;

        @BindView(R.id.tv_pre_income)
        TextView tvPreIncome;

        OrderViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here, before the adapter's first bind reads any field; otherwise
            // the first access would hit a null view.
            ButterKnife.bind(this, itemView);
        }
    }

}
