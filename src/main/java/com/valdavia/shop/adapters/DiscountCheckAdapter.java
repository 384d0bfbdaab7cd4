/*
 * Lists discount check results in a RecyclerView, with one row per ResultList entry showing
 * version, content, sale number and the begin-end time. A type string fixed at construction picks
 * which columns and status text a row shows. For type "1", the entry's status also picks the
 * status label, its colour and the button caption. Taps on a row's look area or top area are
 * passed, with the entry's dId and status, to an optional OnItemDiscountClickListener.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.DiscountCheckResultBean;

import java.util.List;

public class DiscountCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInfalter;
    /**
     * The list passed in by the caller. loadMore, removepos and delItem all change this same list,
     * so for them it must be non-null and mutable.
     */
    private List<DiscountCheckResultBean.Result.ResultList> mTDiscountItemBeen;
    private Context mContext;
    /**
     * Compared against "0", "1" and "2" in onBindViewHolder; any other value, including null,
     * matches no branch, and no visibility is set.
     */
    private String type = "";

    public DiscountCheckAdapter(Context mContext, List<DiscountCheckResultBean.Result.ResultList> mTDiscountItemBeen,String Type) {
        this.mContext = mContext;
        this.mInfalter = LayoutInflater.from(mContext);
        this.mTDiscountItemBeen = mTDiscountItemBeen;
        this.type=Type;
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;

    /**
     * onClick is fired from the look area and onEditClick from the top area of a row; both receive
     * the entry's dId and status.
     */
    public static interface OnItemDiscountClickListener {
        void onClick(String dId, String status);

        void onEditClick(String dId, String status);
    }

    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * object1.equals decides. Because it takes two arguments, it does not override Object.equals.
     */
    public boolean equals(Object object1, Object object2) {
        return object1 == null ? object2 == null : object1.equals(object2);
    }

    public List<DiscountCheckResultBean.Result.ResultList> getmTDiscountItemBeen() {
        return mTDiscountItemBeen;
    }

    /**
     * Appends the new page in order, then refreshes every row; a null argument throws
     * NullPointerException in the for-each.
     */
    public void loadMore(List<DiscountCheckResultBean.Result.ResultList> mRefundOrderBeen) {
        for (DiscountCheckResultBean.Result.ResultList discountItemBean : mRefundOrderBeen) {
            mTDiscountItemBeen.add(discountItemBean);
        }
        notifyDataSetChanged();
    }

    /**
     * The int argument selects List.remove(int), so the entry is removed by index. Unlike delItem,
     * this method makes no notify call.
     */
    public void removepos(int positon) {
        mTDiscountItemBeen.remove(positon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_discount_check, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TOrderListViewHolder) {
            final TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            final DiscountCheckResultBean.Result.ResultList discountItemBean = mTDiscountItemBeen.get(position);
            tOrderListViewHolder.Tv_version.setText(discountItemBean.version);
            tOrderListViewHolder.Tv_content.setText(discountItemBean.content);
            tOrderListViewHolder.Tv_salenumber.setText(discountItemBean.saleNumber);
            tOrderListViewHolder.Tv_time.setText(discountItemBean.beginTime + "-" + discountItemBean.endTime);
            // Type "0" shows the sale-number columns and hides the status label but keeps its
            // space; type "2" removes both columns from the layout.
            if ("0".equals(type)) {
                tOrderListViewHolder.Tv_t1.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Tv_salenumber.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Tv_status.setVisibility(View.INVISIBLE);
            }
            if ("1".equals(type)) {
                tOrderListViewHolder.Tv_t1.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Tv_salenumber.setVisibility(View.VISIBLE);
                tOrderListViewHolder.Tv_status.setVisibility(View.VISIBLE);
                // Under type "1", status "1" gives the approval label in dark text, "2" gives the
                // rejection label in red with the button captioned for editing, and "3" gives the
                // delisted label in red. Every status other than "2" gets the viewing caption.
                if ("1".equals(discountItemBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("审核通过,等待自动上架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                if ("2".equals(discountItemBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("审核未通过");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                    tOrderListViewHolder.But_status.setText("编辑");
                } else {
                    tOrderListViewHolder.But_status.setText("查看");
                }
                if ("3".equals(discountItemBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("下架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                }
            }
            if ("2".equals(type)) {
                tOrderListViewHolder.Tv_t1.setVisibility(View.GONE);
                tOrderListViewHolder.Tv_salenumber.setVisibility(View.GONE);
                tOrderListViewHolder.Tv_status.setVisibility(View.INVISIBLE);
            }
            tOrderListViewHolder.Rel_look.setOnClickListener(new View.OnClickListener() {//查看
                @Override
                public void onClick(View view) {
                    // The listener is optional, so taps do nothing until one is set.
                    if (getOnItemDiscountClickListener() != null) {
                        getOnItemDiscountClickListener().onClick(discountItemBean.dId, discountItemBean.status);
                    }
                }
            });
            tOrderListViewHolder.lin_Top.setOnClickListener(new View.OnClickListener() {//编辑
                @Override
                public void onClick(View view) {
                    if (getOnItemDiscountClickListener() != null) {
                        getOnItemDiscountClickListener().onEditClick(discountItemBean.dId, discountItemBean.status);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getSize below returns the same value.
        return mTDiscountItemBeen != null ? mTDiscountItemBeen.size() : 0;
    }

    //删除列表项
    public void delItem(int delPos) {
        // Removes the entry and animates it out, then rebinds the rows from delPos on. For
        // example, with 5 entries, delItem(1) leaves 4 and calls notifyItemRangeChanged(1, 4).
        mTDiscountItemBeen.remove(delPos);
        notifyItemRemoved(delPos);
        notifyItemRangeChanged(delPos, mTDiscountItemBeen.size());
    }

    public int getSize() {
        return mTDiscountItemBeen != null ? mTDiscountItemBeen.size() : 0;
    }

    /**
     * Row holder whose annotated fields ButterKnife fills from the item view in the constructor.
     */
    class TOrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_top)
        LinearLayout lin_Top;

        @BindView(R.id.tv_version)
        TextView Tv_version;
        @BindView(R.id.tv_content)
        TextView Tv_content;
        @BindView(R.id.tv_salenumber)
        TextView Tv_salenumber;
        @BindView(R.id.tv_time)
        TextView Tv_time;
        @BindView(R.id.tv_t1)
        TextView Tv_t1;
        @BindView(R.id.tv_status)
        TextView Tv_status;
        @BindView(R.id.but_status)
        TextView But_status;
        @BindView(R.id.rel_look)
        RelativeLayout Rel_look;


        TOrderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
