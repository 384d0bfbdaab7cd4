/*
 * Lists group-buy goods with picture, name and price. The price tip and recommendation labels of
 * the shared row layout are hidden once per holder, and binding never shows them again, so
 * recycled rows keep them hidden.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TGoodBean;
import com.valdavia.shop.tools.Tools;

import java.util.List;

/**
 * 团购商品列表：图片、名称、售价
 */
public class TGoodRecyclerAdapter extends RecyclerView.Adapter<TGoodRecyclerAdapter.GoodHolder> {

    private Context mContext;
    private List<TGoodBean> mList;

    public TGoodRecyclerAdapter(Context context, List<TGoodBean> list, int type) {
        mContext = context;
        mList = list;
    }

    @Override
    public GoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodHolder(LayoutInflater.from(mContext).inflate(R.layout.item_t_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodHolder holder, int position) {
        TGoodBean bean = mList.get(position);
        // The stored picture value goes through Tools.getPngUrl before it is loaded.
        Tools.loadImg(mContext, Tools.getPngUrl(bean.getGoodsPic()), holder.goodIv);
        holder.nameTv.setText(bean.getGoodsName());
        // The currency string is prefixed to the price exactly as the bean gives it.
        holder.priceTv.setText(mContext.getString(R.string.rmb_str) + bean.getGoodsPrice());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class GoodHolder extends RecyclerView.ViewHolder {
        ImageView goodIv;
        TextView nameTv;
        TextView priceTv;

        GoodHolder(View view) {
            super(view);
            goodIv = (ImageView) view.findViewById(R.id.good_iv);
            nameTv = (TextView) view.findViewById(R.id.good_name_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            view.findViewById(R.id.price_tip).setVisibility(View.GONE);
            view.findViewById(R.id.alreadyRecommendTipTv).setVisibility(View.GONE);
        }
    }
}
