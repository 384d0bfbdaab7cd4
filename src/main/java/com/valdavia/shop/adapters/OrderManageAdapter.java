/*
 * Lists orders in a RecyclerView with one item_order_manage row per ResultList entry, laid out by
 * the type string given to the constructor. For type "3" a row shows the discount rule, original
 * price, discount amount and paid amount in Lin2. For any other type it shows price, quantity,
 * computed total and usage counts in Lin1. Tapping a row's info area passes the type and order id
 * to an optional OnItemDiscountClickListener. loadMore, removepos and delItem change the list the
 * caller passed in, and only loadMore and delItem notify the RecyclerView.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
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
import com.valdavia.shop.beans.OrderManageBean;
import com.valdavia.shop.tools.Arith;

import java.util.List;

public class OrderManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<OrderManageBean.Result.ResultList> mOrderBeen;
    private Context mContext;
    private LayoutInflater mInfalter;
    private String type;

    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;
    public interface OnItemDiscountClickListener{
        void onEditClick(String orderid);

        void onClick(String type,String orderid);
    }

    /**
     * Null-safe equality: true when both are null, false when only obj1 is null, otherwise the
     * result of obj1.equals(obj2).
     */
    public boolean equals(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    /**
     * The inflater is built once from this context; type stays fixed, so every row takes the same
     * layout branch.
     */
    public OrderManageAdapter(Context context, List<OrderManageBean.Result.ResultList> orderBeen, String type) {
        this.mContext = context;
        this.mInfalter = LayoutInflater.from(mContext);
        this.mOrderBeen = orderBeen;
        this.type=type;
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any notify call.
     */
    public List<OrderManageBean.Result.ResultList> getmOrderBeen() {
        return mOrderBeen;
    }

    public void loadMore(List<OrderManageBean.Result.ResultList> tempBeen) {
        for (OrderManageBean.Result.ResultList orderBean : tempBeen) {
            mOrderBeen.add(orderBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item without notifying, so the caller must refresh the RecyclerView afterwards.
     */
    public void removepos(int pos){
        mOrderBeen.remove(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_order_manage, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TOrderListViewHolder) {
            TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            final OrderManageBean.Result.ResultList orderBean = mOrderBeen.get(position);
            tOrderListViewHolder.Tv_payTime.setText(orderBean.payTime);
            tOrderListViewHolder.Tv_orderCode.setText(orderBean.orderCode);
            if ("3".equals(type)){
                // Cleared first so a recycled holder does not keep an old rule when discountType
                // is neither "1" nor "2" or the content is empty.
                tOrderListViewHolder.Tv_discountType.setText("");
                if ("1".equals(orderBean.discountType)){
                    // Discount type "1": discountContent is divided by 10 through Arith.div. If
                    // that gives 8.5, the last character of "8.5" is not 0 and the text is 8.5折;
                    // if it gives 8.0, only the first character is kept, giving 8折.
                    double discountRate=Arith.div(Double.parseDouble(orderBean.discountContent),10.0,1);
                    String tmp=discountRate+"";
                    String num=tmp.substring(tmp.length()-1,tmp.length());
                    if (!"0".equals(num)){
                        tOrderListViewHolder.Tv_discountType.setText(discountRate+"折");
                    }else{
                        tmp = discountRate+"";
                        tmp=tmp.substring(0,1);
                        tOrderListViewHolder.Tv_discountType.setText(tmp+"折");
                    }
                }else if ("2".equals(orderBean.discountType)){
                    if(!TextUtils.isEmpty(orderBean.discountContent)){
                        // Discount type "2": discountContent holds two comma-separated numbers,
                        // e.g. "100,20", shown as 每满100减20元; it needs at least two fields.
                        String[] arr = orderBean.discountContent.split(",");
                        tOrderListViewHolder.Tv_discountType.setText("每满"+arr[0]+"减"+arr[1]+"元");
                    }
                }
                tOrderListViewHolder.Tv_yh_price.setText("¥"+orderBean.originalPrice);
                tOrderListViewHolder.Tv_discountLimit.setText("¥"+orderBean.discountAmount);
                tOrderListViewHolder.Tv_payAmount.setText("¥"+orderBean.payAmount);
                tOrderListViewHolder.Lin1.setVisibility(View.GONE);
                tOrderListViewHolder.Lin2.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Tv_tc.setVisibility(View.GONE);

                // Tv_tc is hidden in this branch but still gets the goods name.
                tOrderListViewHolder.Tv_tc.setText(orderBean.goodsName);
                tOrderListViewHolder.Tv_price.setText(orderBean.price);
                tOrderListViewHolder.Tv_quantity.setText(orderBean.quantity);
                tOrderListViewHolder.Tv_readyuseqty.setText(orderBean.readyUseQty);
                // Both branches set a color, drawing the refunded quantity in color_333333 when it
                // is "0" and in color_ff2422 otherwise, so a recycled holder never keeps the
                // previous row's color.
                if ("0".equals(orderBean.refundedQty)){
                    tOrderListViewHolder.Tv_refundedqty.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }else{
                    tOrderListViewHolder.Tv_refundedqty.setTextColor(mContext.getResources().getColor(R.color.color_ff2422));
                }
                tOrderListViewHolder.Tv_refundedqty.setText(orderBean.refundedQty);
            }else{
                // A quantity or price that fails to parse, including null, counts as 0 instead of
                // throwing; e.g. price "12.5" and quantity "x" give Arith.mul(12.5, 0) as the
                // total.
                double quantity1 = 0;
                try {
                    quantity1 = Double.parseDouble(orderBean.quantity);
                } catch (Exception e) {
                }

                double price1 = 0;
                try {
                    price1 = Double.parseDouble(orderBean.price);
                } catch (Exception e) {
                }

                tOrderListViewHolder.Tv_totalprice.setText("¥"+Arith.mul(price1, quantity1));
                tOrderListViewHolder.Tv_price.setText(orderBean.price);
                tOrderListViewHolder.Tv_quantity.setText(orderBean.quantity);
                tOrderListViewHolder.Tv_refundedqty.setText(orderBean.refundedQty);
                tOrderListViewHolder.Tv_readyuseqty.setText(orderBean.readyUseQty);
                tOrderListViewHolder.Tv_alreadyUseQty.setText(orderBean.alreadyUseQty);

                tOrderListViewHolder.Tv_tc.setText(orderBean.goodsName);

                tOrderListViewHolder.Lin1.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Lin2.setVisibility(View.GONE);

                tOrderListViewHolder.Tv_tc.setVisibility(View.VISIBLE);


            }

            // The listener captures this row's bean, so it reports the order id it was bound with,
            // and does nothing while no listener is set.
            tOrderListViewHolder.lin_Info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getOnItemDiscountClickListener()!=null){
                        getOnItemDiscountClickListener().onClick(type,orderBean.orderId);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mOrderBeen != null ? mOrderBeen.size() : 0;
    }

    class TOrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_payTime)
        TextView Tv_payTime;
        @BindView(R.id.tv_orderCode)
        TextView Tv_orderCode;
        @BindView(R.id.lin_info)
        LinearLayout lin_Info;

        @BindView(R.id.lin1)
        LinearLayout Lin1;
        @BindView(R.id.tv_tc)
        TextView Tv_tc;
        @BindView(R.id.tv_price)
        TextView Tv_price;
        @BindView(R.id.tv_quantity)
        TextView Tv_quantity;
        @BindView(R.id.tv_refundedqty)
        TextView Tv_refundedqty;
        @BindView(R.id.tv_readyuseqty)
        TextView Tv_readyuseqty;

        @BindView(R.id.lin2)
        LinearLayout Lin2;
        @BindView(R.id.tv_discountType)
        TextView Tv_discountType;
        @BindView(R.id.tv_yh_price)
        TextView Tv_yh_price;
        @BindView(R.id.tv_discountLimit)
        TextView Tv_discountLimit;
        @BindView(R.id.tv_payAmount)
        TextView Tv_payAmount;

        @BindView(R.id.tv_alreadyUseQty)
        TextView Tv_alreadyUseQty;
        @BindView(R.id.tv_totalprice)
        TextView Tv_totalprice;

        TOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes the item, animates its removal, then asks the rows from delPos on to rebind so they
     * show the shifted data; the count passed is the new list size.
     */
    public void delItem(int delPos) {
        mOrderBeen.remove(delPos);
        notifyItemRemoved(delPos);
        notifyItemRangeChanged(delPos, mOrderBeen.size());
    }

    /**
     * Same count as getItemCount, 0 for a null list.
     */
    public int getSize() {
        return mOrderBeen != null ? mOrderBeen.size() : 0;
    }
}
