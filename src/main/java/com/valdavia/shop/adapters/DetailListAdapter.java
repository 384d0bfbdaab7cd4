/*
 * Lists the goods of a group order's meal, one row per item with its name, quantity with unit, and
 * price. The adapter reads directly from the list passed to its constructor. loadMore appends to
 * that list with a full refresh, delItem removes from it with an animated update, and removepos
 * removes from it without any notification.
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
import com.valdavia.shop.beans.GroupOrderDetailBean;

import java.util.List;

public class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInfalter;
    private List<GroupOrderDetailBean.Result.Goods.MealGoods> mMealGoodsBeen;

    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }

    //判断是否相等
    public boolean equals(Object key1, Object key2) {
        // Null-safe two-argument comparison: equals(null, null) is true and equals("a", null) is
        // false. It overloads Object.equals rather than overriding it.
        return key1 == null ? key2 == null : key1.equals(key2);
    }

    public DetailListAdapter(Context context, List<GroupOrderDetailBean.Result.Goods.MealGoods> mealGoodsBeen) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mMealGoodsBeen = mealGoodsBeen;


    }

    public List<GroupOrderDetailBean.Result.Goods.MealGoods> getmMealGoodsBeen() {
        return mMealGoodsBeen;
    }

    public void loadMore(List<GroupOrderDetailBean.Result.Goods.MealGoods> tempBeen) {
        for (GroupOrderDetailBean.Result.Goods.MealGoods mealGoodsBean : tempBeen) {
            mMealGoodsBeen.add(mealGoodsBean);
        }
        notifyDataSetChanged();
    }

    public void removepos(int pos) {
        mMealGoodsBeen.remove(pos);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_detail_list, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TOrderListViewHolder) {
            TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            final GroupOrderDetailBean.Result.Goods.MealGoods mealGoodsBean = mMealGoodsBeen.get(position);

            tOrderListViewHolder.Tv_goodName.setText(mealGoodsBean.goodName);
            // Quantity and unit are joined without a space inside brackets, so goodNumber "2" and
            // goodUnit "kg" give "(2kg)".
            tOrderListViewHolder.Tv_goodNumber.setText("(" + mealGoodsBean.goodNumber + mealGoodsBean.goodUnit + ")");
            // The price gets a leading ¥, so "12.5" shows as "¥12.5".
            tOrderListViewHolder.Tv_goodPrice.setText("¥" + mealGoodsBean.goodPrice);


        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; getSize below returns the same count.
        return mMealGoodsBeen != null ? mMealGoodsBeen.size() : 0;
    }


    public void delItem(int delPos) {
        mMealGoodsBeen.remove(delPos);
        notifyItemRemoved(delPos);
        // Rebinds every row from delPos to the end, so rows after the removed one show the data
        // for their new positions.
        notifyItemRangeChanged(delPos, mMealGoodsBeen.size());
    }

    public int getSize() {
        return mMealGoodsBeen != null ? mMealGoodsBeen.size() : 0;
    }

    /**
     * ViewHolder
     */

    class TOrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView((R.id.tv_goodName))
        TextView Tv_goodName;
        @BindView((R.id.tv_goodNumber))
        TextView Tv_goodNumber;
        @BindView((R.id.tv_goodPrice))
        TextView Tv_goodPrice;

        TOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback contract stored by the getter and setter above; each method receives a single
     * String.
     */
    public interface OnItemDiscountClickListener {
        void onClick(String name);

        void onEditClick(String name);
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;
}
