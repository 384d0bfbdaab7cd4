/*
 * Displays a growing list of set-meal items as rows with picture, price, sale number, validity
 * period and name. The Type string given at construction picks the variant: "2" hides the sales
 * block, and "1" shows a status line and relabels the action button from each item's status.
 * loadMore appends more items and delItem removes a row with an animated update. Taps on a row's
 * look area or top area are forwarded, with the item's tId and status, to the
 * OnItemDiscountClickListener when one is set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.tools.Tools;

import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInfalter;
    private List<QuerySetmealBean.Result.ListInfo> mSetmealBeen;
    /**
     * Compared against "1" and "2" in onBindViewHolder. Any other value shows the sales block and
     * hides the status line.
     */
    private String Type;

    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }

    //判断是否相等
    public boolean equals(Object key1, Object key2) {
        // Null-safe comparison, so equals(null, null) is true, equals("1", null) is false, and
        // otherwise key1.equals(key2) decides. This two-argument overload does not override
        // Object.equals(Object).
        return key1 == null ? key2 == null : key1.equals(key2);
    }

    /**
     * The caller's list is kept by reference, so loadMore, removepos and delItem modify that same
     * list.
     */
    public CouponsAdapter(Context context, List<QuerySetmealBean.Result.ListInfo> setmealBeen, String Type) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mSetmealBeen = setmealBeen;
        this.Type = Type;

    }

    public List<QuerySetmealBean.Result.ListInfo> getmSetmealBeen() {
        return mSetmealBeen;
    }

    /**
     * Appends each new item after the existing ones and then refreshes every row; a null tempBeen
     * throws when iterated.
     */
    public void loadMore(List<QuerySetmealBean.Result.ListInfo> tempBeen) {
        for (QuerySetmealBean.Result.ListInfo setmealBean : tempBeen) {
            mSetmealBeen.add(setmealBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item from the list only; unlike delItem, it reports no change to the
     * RecyclerView.
     */
    public void removepos(int pos) {
        mSetmealBeen.remove(pos);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_coupons, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TOrderListViewHolder) {
            TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            // The item is final so the click handlers below can capture it, which makes a click
            // report this item's tId and status rather than a position.
            final QuerySetmealBean.Result.ListInfo setmealBean = mSetmealBeen.get(position);
            Tools.loadRoundImg(mContext, setmealBean.pic, tOrderListViewHolder.Iv_pic);
            tOrderListViewHolder.Tv_price.setText("¥" + setmealBean.price);
            tOrderListViewHolder.Tv_saleNumber.setText(setmealBean.saleNumber);
            tOrderListViewHolder.Tv_time.setText(setmealBean.beginTime + "-" + setmealBean.endTime);
            tOrderListViewHolder.Tv_name.setText(setmealBean.name);
            if ("2".equals(Type)) {
                tOrderListViewHolder.Lin_sale.setVisibility(View.GONE);
            } else {
                tOrderListViewHolder.Lin_sale.setVisibility(View.VISIBLE);
            }
            if ("1".equals(Type)) {
                tOrderListViewHolder.Tv_status.setVisibility(View.VISIBLE);
                // Status "1" shows the approval text in the dark colour, and "2" and "3" show
                // their texts in red. The button reads the edit label "编辑" for "2" and the view
                // label "查看" for any other status.
                if ("1".equals(setmealBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("审核通过,等待自动上架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                }
                if ("2".equals(setmealBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("审核未通过");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                    tOrderListViewHolder.But_status.setText("编辑");
                } else {
                    tOrderListViewHolder.But_status.setText("查看");
                }
                if ("3".equals(setmealBean.status)) {
                    tOrderListViewHolder.Tv_status.setText("下架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                }
            } else {
                tOrderListViewHolder.Tv_status.setVisibility(View.INVISIBLE);
            }


            // Each bind attaches a new listener that replaces the one from the row's previous
            // item. The callback is looked up at click time, so it can be set after binding.
            tOrderListViewHolder.Rel_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemDiscountClickListener() != null) {
                        getOnItemDiscountClickListener().onClick(setmealBean.tId, setmealBean.status);
                    }
                }
            });
            // Taps on the top area call onEditClick instead of onClick, with the same tId and
            // status.
            tOrderListViewHolder.lin_Top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemDiscountClickListener() != null) {
                        getOnItemDiscountClickListener().onEditClick(setmealBean.tId, setmealBean.status);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mSetmealBeen != null ? mSetmealBeen.size() : 0;
    }


    /**
     * Removes the item, animates its row away, then rebinds rows from delPos on. For example,
     * deleting position 1 of 5 leaves 4 items and calls notifyItemRangeChanged(1, 4).
     */
    public void delItem(int delPos) {
        mSetmealBeen.remove(delPos);
        notifyItemRemoved(delPos);
        notifyItemRangeChanged(delPos, mSetmealBeen.size());
    }

    /**
     * Returns the same count as getItemCount: 0 when the list is null.
     */
    public int getSize() {
        return mSetmealBeen != null ? mSetmealBeen.size() : 0;
    }

    /**
     * ViewHolder
     */

    class TOrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView((R.id.rel_look))
        RelativeLayout Rel_look;
        @BindView((R.id.lin_top))
        LinearLayout lin_Top;
        @BindView((R.id.iv_pic))
        RoundedImageView Iv_pic;
        @BindView((R.id.tv_price))
        TextView Tv_price;
        @BindView((R.id.tv_saleNumber))
        TextView Tv_saleNumber;
        @BindView((R.id.tv_time))
        TextView Tv_time;
        @BindView((R.id.tv_status))
        TextView Tv_status;
        @BindView((R.id.but_status))
        TextView But_status;
        @BindView((R.id.tv_name))
        TextView Tv_name;
        @BindView((R.id.lin_sale))
        LinearLayout Lin_sale;

        TOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemDiscountClickListener {
        void onClick(String tId, String status);

        void onEditClick(String tId, String status);
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;
}
