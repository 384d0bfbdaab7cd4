/*
 * Lists the goods chosen for one package group on top of BaseQuickAdapter, which calls convert for
 * each row with its item. The quantity is shown as "x", the count and the unit run together: count
 * 2 with unit "pcs" gives "x2pcs".
 */
package com.valdavia.shop.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TChooseGoodsBean;

import java.util.ArrayList;

/**
 * 套餐组内已选的商品：名称和数量
 */
public class TaocanItemGoodsAdapter extends BaseQuickAdapter<TChooseGoodsBean, BaseViewHolder> {

    public TaocanItemGoodsAdapter(int layoutResId, ArrayList<TChooseGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TChooseGoodsBean item) {
        ((TextView) helper.itemView.findViewById(R.id.goods_name_tv)).setText(item.getGoodsName());
        ((TextView) helper.itemView.findViewById(R.id.goods_number_tv)).setText("x" + item.getGoodsCount() + item.getUnit());
    }
}
