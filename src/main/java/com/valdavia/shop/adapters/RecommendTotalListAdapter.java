/*
 * Fills recommended goods rows through BaseQuickAdapter, which creates this ViewHolder subclass
 * and calls convert for each item. convert writes the name, the formatted price, the image, the
 * unit and an optional reason. Each holder registers the edit-reason and cancel views as child
 * click targets, so taps on them go to the base adapter's child-click handling.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

public class RecommendTotalListAdapter extends BaseQuickAdapter<TChooseGoodsBean, RecommendTotalListAdapter.ViewHolder> {

    public RecommendTotalListAdapter(@LayoutRes int layoutResId, @Nullable List<TChooseGoodsBean> data) {
        super(layoutResId, data);
    }

    public RecommendTotalListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, TChooseGoodsBean item) {
        helper.goodsNameTv.setText(item.getGoodsName());
        helper.priceTv.setText(NumberUtils.formatMoney(item.getGoodsPrice()));
        Tools.loadRoundImg(mContext, Tools.getPngUrl(item.getGoodsPic()), helper.picIv);
        helper.unitTv.setVisibility(View.VISIBLE);
        // The unit gets a leading slash: a unit of "kg" shows as "/kg".
        helper.unitTv.setText(String.format("/%s", item.getUnit()));
        // TextUtils.isEmpty treats null and "" alike, and either one hides the whole reason
        // layout.
        if (TextUtils.isEmpty(item.getReason())) {
            helper.reasonLayout.setVisibility(View.GONE);
        } else {
            helper.reasonLayout.setVisibility(View.VISIBLE);
            helper.reasonTv.setText(item.getReason());
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.picIv)
        RoundedImageView picIv;
        @BindView(R.id.alreadyRecommendTipTv)
        TextView alreadyRecommendTipTv;
        @BindView(R.id.goodsNameTv)
        TextView goodsNameTv;
        @BindView(R.id.editRecommendReasonTv)
        TextView editRecommendReasonTv;
        @BindView(R.id.cancelRecommendTv)
        TextView cancelRecommendTv;
        @BindView(R.id.reasonTv)
        TextView reasonTv;
        @BindView(R.id.reasonLayout)
        LinearLayout reasonLayout;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.unitTv)
        TextView unitTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The two views are registered with the base adapter here; convert sets no listeners
            // on them itself.
            addOnClickListener(R.id.editRecommendReasonTv);
            addOnClickListener(R.id.cancelRecommendTv);
        }
    }

}
