/*
 * Lists goods for managing recommendations through BaseQuickAdapter. Each row shows an image, a
 * name, a formatted price with a unit suffix, and a toggle whose label and badge follow the item's
 * isRecommend value. Taps on setRecommendTv are registered as child clicks, so the host handles
 * them through the base adapter's child-click listener rather than in this class.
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

public class ManageRecommendGoodsListAdapter extends BaseQuickAdapter<TChooseGoodsBean,ManageRecommendGoodsListAdapter.ViewHolder> {

    public ManageRecommendGoodsListAdapter(@LayoutRes int layoutResId, @Nullable List<TChooseGoodsBean> data) {
        super(layoutResId, data);
    }

    public ManageRecommendGoodsListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, TChooseGoodsBean item) {

        Tools.loadRoundImg(mContext, item.getGoodsPic(), helper.goodIv);
        helper.goodNameTv.setText(item.getGoodsName());
        helper.priceTv.setText(NumberUtils.formatMoney(item.getGoodsPrice()));
        helper.priceTip.setVisibility(View.VISIBLE);
        // The unit follows a slash; for example, unit kg gives /kg.
        helper.priceTip.setText(String.format("/%s",item.getUnit()));
        // Only the string "1" marks an item as recommended. Any other value, including null, shows
        // 设为推荐 and hides the badge with INVISIBLE, so the row keeps its space.
        if ("1".equals(item.getIsRecommend())) {
            helper.setRecommendTv.setText("取消推荐");
            helper.alreadyRecommendTipTv.setVisibility(View.VISIBLE);
        } else {
            helper.setRecommendTv.setText("设为推荐");
            helper.alreadyRecommendTipTv.setVisibility(View.INVISIBLE);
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
        @BindView(R.id.setRecommendTv)
        TextView setRecommendTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder, so the host's child-click listener fires for
            // setRecommendTv in every row.
            addOnClickListener(R.id.setRecommendTv);
        }
    }

}
