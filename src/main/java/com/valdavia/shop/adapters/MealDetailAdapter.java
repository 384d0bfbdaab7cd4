/*
 * Shows a meal's groups. Each row has the group name, an optional pick-count hint, and a nested
 * list of that group's goods drawn by MealGoodsListAdapter. Rows are read by position from a
 * caller-supplied GroupBean list, and a null list renders as empty.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.GroupBean;

import java.util.List;

public class MealDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<GroupBean> mMealDescBean;
    private LayoutInflater mInfalter;

    public MealDetailAdapter(Context context, List<GroupBean> mealDescsBean) {
        mContext = context;
        mMealDescBean = mealDescsBean;
        mInfalter = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mealGoodsItemView = mInfalter.inflate(R.layout.item_mean_name, parent, false);
        return new MealDetailViewHolder(mealGoodsItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MealDetailViewHolder) {
            GroupBean mealDescsBean = mMealDescBean.get(position);
            MealDetailViewHolder mealDetailViewHolder = (MealDetailViewHolder) holder;
            mealDetailViewHolder.mealGroupTv.setText(!TextUtils.isEmpty(mealDescsBean.getListName()) ? mealDescsBean.getListName() : "");

            if (!TextUtils.isEmpty(mealDescsBean.getOptionalNumber())) {
                //如果商品的个数等于后台返回的可选择菜品个数 则不显示
                String num = String.valueOf(mealDescsBean.getMealGoods().size());
                // The comparison is textual: 5 goods with optionalNumber "2" shows （5选2）, while an
                // optionalNumber of "03" never equals a count rendered as "3".
                if (!num.equals(mealDescsBean.getOptionalNumber())) {
                     // Visibility is set on every branch because a recycled holder may arrive with
                     // the hint shown or hidden.
                     mealDetailViewHolder.selectTv.setVisibility(View.VISIBLE);
                    String selectNumber = "（" + mealDescsBean.getMealGoods().size() + "选" + mealDescsBean.getOptionalNumber() + "）";
                    mealDetailViewHolder.selectTv.setText(selectNumber);
                } else {
                   mealDetailViewHolder.selectTv.setVisibility(View.GONE);
                }
            } else {
                mealDetailViewHolder.selectTv.setVisibility(View.GONE);
            }

            // A new layout manager and adapter on each bind keep a recycled row from showing
            // another group's goods.
            mealDetailViewHolder.goodsRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off, so the inner list does not take part in nested scrolling
            // with its parent and scrolling is left to the outer container.
            mealDetailViewHolder.goodsRv.setNestedScrollingEnabled(false);
            mealDetailViewHolder.goodsRv.setAdapter(new MealGoodsListAdapter(mContext, mealDescsBean.getMealGoods()));
        }
    }

    @Override
    public int getItemCount() {
        return mMealDescBean != null ? mMealDescBean.size() : 0;
    }

    class MealDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meal_group_tv)
        TextView mealGroupTv;
        @BindView(R.id.goods_rv)
        RecyclerView goodsRv;
        @BindView(R.id.select_tv)
        TextView selectTv;

        MealDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
