/*
 * Shows the goods groups of a group order, one item_food row per group. Each row has the group's
 * list name, an optional count in parentheses, and a nested RecyclerView that lists the group's
 * meal goods through DetailListAdapter. The adapter works on the list it was handed, so loadMore
 * and delItem change the caller's list and notify the view. add, clear and removepos change it
 * without notifying. A discount click listener can be stored and read back.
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
import com.valdavia.shop.beans.GroupOrderDetailBean;

import java.util.List;

public class FoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public interface OnItemDiscountClickListener {
        void onClick(String id);

        void onEditClick(String id);
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;
    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }


    private List<GroupOrderDetailBean.Result.Goods> mGoodsGroupBeen;
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Null-safe equality: two nulls are equal, null against a value is not, and otherwise
     * obj1.equals decides.
     */
    public boolean equals(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    public FoodAdapter(Context context, List<GroupOrderDetailBean.Result.Goods> goodsGroupBeen) {
        this.mContext = context;
        // The inflater is built once from the constructor's context and reused for every row.
        this.mInfalter = LayoutInflater.from(mContext);
        this.mGoodsGroupBeen = goodsGroupBeen;
    }

    public List<GroupOrderDetailBean.Result.Goods> getmGoodsGroupBeen() {
        return mGoodsGroupBeen;
    }

    public void loadMore(List<GroupOrderDetailBean.Result.Goods> tempBeen) {
        for (GroupOrderDetailBean.Result.Goods goodsGroupBean : tempBeen) {
            mGoodsGroupBeen.add(goodsGroupBean);
        }
        notifyDataSetChanged();
    }

    /**
     * add, clear and removepos only change the list. The caller must call a notify method
     * afterwards for the rows to update.
     */
    public void add(GroupOrderDetailBean.Result.Goods lev) {
        mGoodsGroupBeen.add(lev);
    }

    public void clear() {
        mGoodsGroupBeen.clear();
    }

    public void removepos(int pos) {
        mGoodsGroupBeen.remove(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_food, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TOrderListViewHolder) {
            final TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            GroupOrderDetailBean.Result.Goods goodsGroupBean = mGoodsGroupBeen.get(position);
            tOrderListViewHolder.Tv_listName.setText(goodsGroupBean.listName);
            // An empty or null optionalNumber leaves the text blank, while a value such as "3"
            // shows as "(3)".
            if (TextUtils.isEmpty(goodsGroupBean.optionalNumber)) {
                tOrderListViewHolder.Tv_optionalNumber.setText("");
            }else{
                tOrderListViewHolder.Tv_optionalNumber.setText("("+goodsGroupBean.optionalNumber+")");
            }
            // Each bind sets a fresh layout manager and a fresh DetailListAdapter, so a recycled
            // row never keeps the previous group's meal goods.
            tOrderListViewHolder.Recyler_list.setLayoutManager( new LinearLayoutManager(mContext) );
            tOrderListViewHolder.Recyler_list.setAdapter(new DetailListAdapter(mContext,goodsGroupBean.mealGoods));
        }

    }

    @Override
    public int getItemCount() {
        return mGoodsGroupBeen != null ? mGoodsGroupBeen.size() : 0;
    }

    public void delItem(int delPos) {
        // For a list of 5, delItem(1) removes index 1 and animates that removal. It then marks
        // rows from position 1 with a count of 4 as changed, so their positions rebind.
        mGoodsGroupBeen.remove(delPos);
        notifyItemRemoved(delPos);
        notifyItemRangeChanged(delPos, mGoodsGroupBeen.size());
    }


    public int getSize() {
        return mGoodsGroupBeen != null ? mGoodsGroupBeen.size() : 0;
    }

    class TOrderListViewHolder extends RecyclerView.ViewHolder {


        @BindView( R.id.tv_listName )
        TextView Tv_listName;
        @BindView(R.id.tv_optionalNumber)
        TextView Tv_optionalNumber;
        @BindView(R.id.recyler_list)
        RecyclerView Recyler_list;

        TOrderListViewHolder(View view) {
            super( view );
            ButterKnife.bind( this, view );
        }



    }

}
