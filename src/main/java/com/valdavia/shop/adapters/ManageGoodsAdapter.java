/*
 * Renders an editable goods list. Each row shows the name, with keyword highlighting when a search
 * keyword is given, and the stock, coloured by a warning flag. It also shows sales, a red price
 * with an optional grey unit, and an image, plus controls whose labels follow the item's sale and
 * recommend flags. Row taps and the two buttons forward the row's bean to a GoodsClickListener set
 * by the caller. The caller changes the list through setData, updateGoodsBean, removeGoodsBean and
 * recommendGoodsOrNot, which find the item by equality or by goods id and send the matching
 * fine-grained notify call.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.order.SearchOrderAct;
import com.valdavia.shop.beans.TypeGoodsBean;
import com.valdavia.shop.tools.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class ManageGoodsAdapter extends RecyclerView.Adapter<ManageGoodsAdapter.TypeViewHolder> {

    /**
     * Kept by reference; the remove and recommend methods mutate it, and getItemCount expects it
     * to be non-null.
     */
    private List<TypeGoodsBean> mList;
    private GoodsClickListener goodsClickListener;
    /**
     * Fixed at construction; a null or empty value turns highlighting off for every row.
     */
    private String keyword;
    private Context mContext;
    /**
     * Format strings and colours are resolved once in initResource, so binding only formats and
     * applies them.
     */
    private String formatKucun;
    private String formatSaleNumber;
    private int redColor;
    private int normalColor;

    public ManageGoodsAdapter(Context context, List<TypeGoodsBean> list, String keyword) {
        this.mContext = context;
        this.mList = list;
        this.keyword = keyword;
        initResource();

    }

    private void initResource() {
        formatKucun = mContext.getString(R.string.format_kucun);
        formatSaleNumber = mContext.getString(R.string.format_sale_number);

        redColor = mContext.getResources().getColor(R.color.color_ff2422);
        normalColor = mContext.getResources().getColor(R.color.color_999999);

    }


    /**
     * @param list 全部加载过来设置到列表中
     */
    public void setData(List<TypeGoodsBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * 更新商品信息
     */
    public void updateGoodsBean(TypeGoodsBean goodsBean) {
        // indexOf relies on TypeGoodsBean.equals, unlike the id scans below. The entry is not
        // replaced, so this only redraws the row from whatever bean the list already holds.
        int i = mList.indexOf(goodsBean);
        if (i >= 0) {
            this.notifyItemChanged(i);
        }
    }

    public void removeGoodsBean(TypeGoodsBean goodsBean) {
        int i = -1;
        // Linear scan by goods id that stops at the first match; the passed bean's id must be
        // non-null, or equals throws.
        for (int j = 0; j < mList.size(); j++) {
            TypeGoodsBean g = mList.get(j);
            if (goodsBean.getGoodsId().equals(g.getGoodsId())) {
                i = j;
                break;
            }
        }
        if (i != -1) {
            removeGoodsBean(i);
        }
    }

    private void removeGoodsBean(int i) {
        // Removing before notifyItemRemoved keeps getItemCount in step with the removal that
        // RecyclerView is told about.
        mList.remove(i);
        this.notifyItemRemoved(i);
    }

    public void recommendGoodsOrNot(TypeGoodsBean goodsBean) {
        int i = -1;
        for (int j = 0; j < mList.size(); j++) {
            TypeGoodsBean g = mList.get(j);
            if (goodsBean.getGoodsId().equals(g.getGoodsId())) {
                i = j;
                break;
            }
        }
        if (i >= 0) {
            // A type id of "0" drops the row. Any other type id replaces the stored bean with the
            // passed one and refreshes that row. A bean whose id is not in the list is ignored.
            String recommendTypeId = "0";
            if (recommendTypeId.equals(goodsBean.getTypeId())) { //移除掉
                removeGoodsBean(i);
            } else {
                mList.set(i, goodsBean);
                this.notifyItemChanged(i);
            }
        }

    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_goods, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        final TypeGoodsBean goodsBean = mList.get(position);
        // A null or empty keyword shows the plain name. Otherwise SearchOrderAct.matcherSearchTitle
        // colours the keyword matches.
        if (TextUtils.isEmpty(keyword)) {
            holder.goodNameTv.setText(goodsBean.getName());
        } else {
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_34AEFF);
            holder.goodNameTv.setText(SearchOrderAct.matcherSearchTitle(color, goodsBean.getName(), keyword));
        }
        holder.stockTv.setText(String.format(formatKucun, goodsBean.getQty()));

        // Only an isWarning of exactly 1 turns the stock red. Every other value resets it to grey,
        // which matters because holders are recycled.
        if (goodsBean.getIsWarning() == 1) {
            holder.stockTv.setTextColor(redColor);
        } else {
            holder.stockTv.setTextColor(normalColor);
        }

        holder.saleTv.setText(String.format(formatSaleNumber, goodsBean.getSaleNum()));
        // For example, a price of 12.5 becomes ￥12.50.
        DecimalFormat df = new DecimalFormat("￥0.00");
        String formatPrice = df.format(Double.valueOf(goodsBean.getPrice()));


        SpannableString span;
        if (TextUtils.isEmpty(goodsBean.getUnit())) {
            span = new SpannableString(formatPrice);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2422")), 0, formatPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With unit kg the text is ￥12.50/kg. Characters 0 up to formatPrice.length() are red,
            // and the slash and unit are grey.
            String priceAndUnit = formatPrice + "/" + goodsBean.getUnit();
            span = new SpannableString(priceAndUnit);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2422")), 0, formatPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF606060")), formatPrice.length(), priceAndUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.priceTv.setText(span);

        Tools.loadImg(mContext, Tools.getPngUrl(goodsBean.getPicture()), holder.goodIv);

        holder.itemView.setTag(position);

        // Only isForSale == 1 counts as on sale. On sale, tuijianBtn is shown and its label
        // follows isRecommend. Off sale, tuijianBtn is hidden and the label reads 暂停售卖. An
        // isRecommend other than 0 or 1 leaves both recommend views as the recycled holder last
        // set them.
        if (goodsBean.getIsForSale() == 1) {
            holder.upDownBtn.setText(R.string.down_goods);
            holder.tuijianBtn.setVisibility(View.VISIBLE);
            if (goodsBean.getIsForSale() == 1 && goodsBean.getIsRecommend() == 1) {
                holder.tuijianBtn.setText(R.string.cancel_recommend);
                holder.isRecommendTv.setText(R.string.recommend);
                holder.isRecommendTv.setVisibility(View.VISIBLE);
            } else if (goodsBean.getIsForSale() == 1 && goodsBean.getIsRecommend() == 0) {
                holder.tuijianBtn.setText(R.string.recommend);
                holder.isRecommendTv.setText("");
                holder.isRecommendTv.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.upDownBtn.setText(R.string.up_goods);
            holder.tuijianBtn.setVisibility(View.GONE);
            holder.isRecommendTv.setText("暂停售卖");
            holder.isRecommendTv.setVisibility(View.VISIBLE);

        }

        // Listeners are replaced on each bind and capture this row's goodsBean. When no listener
        // is set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.onGoodsClick(goodsBean);
                }
            }
        });

        holder.upDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.onGoodsUpdate(goodsBean);
                }
            }
        });
        holder.tuijianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.onGoodsRecommend(goodsBean);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public GoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    /**
     * Clicks read this field at tap time, so setting it later also applies to rows that are
     * already bound.
     */
    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_iv)
        ImageView goodIv;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.stock_tv)
        TextView stockTv;
        @BindView(R.id.sale_tv)
        TextView saleTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.up_down_btn)
        Button upDownBtn;
        @BindView(R.id.is_recommend_tv)
        TextView isRecommendTv;
        @BindView(R.id.tuijian_btn)
        TextView tuijianBtn;

        TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the bean bound to the row: onGoodsUpdate from upDownBtn,
     * onGoodsRecommend from tuijianBtn and onGoodsClick from the whole row.
     */
    public interface GoodsClickListener {
        void onGoodsUpdate(TypeGoodsBean goodsBean);

        void onGoodsRecommend(TypeGoodsBean goodsBean);

        void onGoodsClick(TypeGoodsBean goodsBean);
    }
}
