/*
 * Read-only list of the goods in one set-meal group. Each row shows the name, the count with its
 * unit in full-width brackets, and the price prefixed with the rmb_str string. There is no click
 * handling.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.MealBean;

import java.util.List;

/**
 * 套餐组内的商品：名称、数量单位、价格
 */
public class MealGoodsListAdapter extends RecyclerView.Adapter<MealGoodsListAdapter.MealHolder> {

    private Context mContext;
    private List<MealBean> mList;

    public MealGoodsListAdapter(Context context, List<MealBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealHolder(LayoutInflater.from(mContext).inflate(R.layout.item_meal_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MealHolder holder, int position) {
        MealBean bean = mList.get(position);
        holder.nameTv.setText(bean.getGoodsName());
        // Example: count 2 and unit "份" show as "（2份）".
        holder.numTv.setText("（" + bean.getGoodsCount() + bean.getUnit() + "）");
        // The currency prefix comes from resources through mContext, which is why the adapter
        // keeps a Context.
        holder.priceTv.setText(mContext.getString(R.string.rmb_str) + bean.getGoodsPrice());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class MealHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView numTv;
        TextView priceTv;

        MealHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name);
            numTv = (TextView) view.findViewById(R.id.num);
            priceTv = (TextView) view.findViewById(R.id.price);
        }
    }
}
