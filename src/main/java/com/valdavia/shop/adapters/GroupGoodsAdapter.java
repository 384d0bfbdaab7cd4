/*
 * Fills goods rows with a rounded picture, name, price per unit and a recommended tip.
 * BaseQuickAdapter holds the data and calls convert for each row with its item. The nested
 * ViewHolder gets its views through ButterKnife, so its fields are ready before convert runs.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.tools.Tools;

import java.util.List;

public class GroupGoodsAdapter extends BaseQuickAdapter<TChooseGoodsBean, GroupGoodsAdapter.ViewHolder> {
    public GroupGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<TChooseGoodsBean> data) {
        super(layoutResId, data);
    }

    public GroupGoodsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder holder, TChooseGoodsBean goodsBean) {
        Tools.loadRoundImg(mContext, goodsBean.getGoodsPic(), holder.goodIv);
        holder.goodNameTv.setText(goodsBean.getGoodsName());
        // The price goes through NumberUtils.formatMoney, and the unit follows as a suffix, e.g.
        // unit "kg" shows "/kg".
        holder.priceTv.setText(NumberUtils.formatMoney(goodsBean.getGoodsPrice()));
        holder.priceTip.setVisibility(View.VISIBLE);
        holder.priceTip.setText(String.format("/%s", goodsBean.getUnit()));
        // Only isRecommend "1" shows the tip, and a null value hides it without throwing.
        // INVISIBLE keeps the tip's space, so the row layout does not shift.
        if ("1".equals(goodsBean.getIsRecommend())) {
            holder.alreadyRecommendTipTv.setVisibility(View.VISIBLE);
        } else {
            holder.alreadyRecommendTipTv.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.good_iv)
        RoundedImageView goodIv;
        @BindView(R.id.alreadyRecommendTipTv)
        TextView alreadyRecommendTipTv;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.price_tip)
        TextView priceTip;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
