/*
 * Shows discount-activity goods grouped by type in a RecyclerView, with one collapsible row per
 * DiscountTypeBean holding a header and an inflated line for each GoodsBean in that group. Each
 * goods line has an EditText for the discount amount. Accepted input is written straight back into
 * the GoodsBean, the discounted price is recomputed, and a message with what = 8 is sent through
 * the Handler given at construction so the owning screen can react. Tapping a row header toggles
 * its ExpandableLinearLayout, and the arrow icon follows the expanded state.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.ExpandableLinearLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.activity.AddDiscountAct;
import com.valdavia.shop.beans.DiscountTypeBean;
import com.valdavia.shop.beans.GoodsBean;
import com.valdavia.shop.tools.Tools;

import java.text.DecimalFormat;
import java.util.List;

public class DiscountActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list; discount edits change the GoodsBean objects reached through it in place.
     */
    private List<DiscountTypeBean> mDiscountTypeBeen;
    /**
     * Receives a message with what = 8 after every accepted change to a discount amount, including
     * clearing it.
     */
    private Handler mHandler;
    /**
     * When this is 1, every discount EditText is disabled; any other value leaves them editable.
     */
    private int flag;

    public DiscountActivityAdapter(Context context, List<DiscountTypeBean> discountTypeBeen, Handler handler, int flag) {
        mContext = context;
        mDiscountTypeBeen = discountTypeBeen;
        mHandler = handler;
        this.flag = flag;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same group layout, so viewType is not consulted.
        View settltView = mInflater.inflate(R.layout.item_type_group1, parent, false);
        return new SettleItemViewHolder(settltView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SettleItemViewHolder) {
            final SettleItemViewHolder settleItemViewHolder = (SettleItemViewHolder) holder;
            DiscountTypeBean discountTypeBean = mDiscountTypeBeen.get(position);
            settleItemViewHolder.type_tv.setText(discountTypeBean.getTypeName());
            settleItemViewHolder.goods_num_tv.setText("(" + String.valueOf(discountTypeBean.getGoodsCount()) + ")");
            final List<GoodsBean> goodsList = mDiscountTypeBeen.get(position).getGoodsList();
            // Holders are recycled, so goods lines added for an earlier group are removed before
            // this group's lines go in; otherwise they would pile up.
            settleItemViewHolder.infoLl.removeAllViews();
            for (int i = 0; i < goodsList.size(); i++) {
                final GoodsBean goodsBean = goodsList.get(i);
                View itemView;
                final ImageView goodImg;
                TextView goodNameTv, stockTv, priceTv;
                final TextView discountPriceTv;
                final EditText discountTv;
                itemView = mInflater.inflate(R.layout.item_goods, null);
                goodImg = (ImageView) itemView.findViewById(R.id.good_iv);
                goodNameTv = (TextView) itemView.findViewById(R.id.good_name_tv);
                stockTv = (TextView) itemView.findViewById(R.id.stock_tv);
                 priceTv = (TextView) itemView.findViewById(R.id.price_tv);
                discountPriceTv = (TextView) itemView.findViewById(R.id.discount_price_tv);
                discountTv = (EditText) itemView.findViewById(R.id.discount_tv);
                if (flag==1){
                    discountTv.setEnabled(false);
                }else {
                    discountTv.setEnabled(true);
                }
                goodNameTv.setText(goodsBean.getGoodsName());
                stockTv.setText("库存("+goodsBean.getStock()+")");
                priceTv.setText("¥"+goodsBean.getPrice());
                discountPriceTv.setText(goodsBean.getDiscountPrice());

                discountTv.clearFocus();
                if (!TextUtils.isEmpty(goodsBean.getDiscountAmount())) {
                    discountTv.setText(goodsBean.getDiscountAmount());
                    // The discount amount is taken as a percentage of the price: amount 85 and
                    // price 20 give 85 * 20 / 100 = 17, shown as 17.00. Both strings must parse as
                    // doubles, or Double.valueOf throws NumberFormatException.
                    double discountPrice = Double.valueOf(goodsBean.getDiscountAmount()) * Double.valueOf(goodsBean.getPrice())/100;
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    discountPriceTv.setText("折扣价 "+df.format(discountPrice));
                }else {
                    // With no stored amount the field shows a placeholder hint, and
                    // discountPriceTv keeps the getDiscountPrice text set above.
                    discountTv.setHint(R.string.not_set);
                }

                Tools.loadImg(mContext, Tools.getPngUrl(goodsBean.getGoodsPic()), goodImg);

                if (goodsBean.getDiscountAmount() != null && !TextUtils.isEmpty(goodsBean.getDiscountAmount())){
                   double finalDis =  Double.valueOf(goodsBean.getDiscountAmount());
                }


                discountTv.addTextChangedListener(new TextWatcher() {
                    private int selectionStart;
                    private int selectionEnd;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        selectionStart = discountTv.getSelectionStart();
                        selectionEnd = discountTv.getSelectionEnd();

                        // When AddDiscountAct.isOnlyPointNumber rejects non-empty text, the edit
                        // is undone by deleting from one character before the cursor through the
                        // selection end. setText then runs this watcher again on the shortened
                        // text, and the cursor moves to the end.
                        if (!AddDiscountAct.isOnlyPointNumber(discountTv.getText().toString()) && editable.length() > 0) {
                            editable.delete(selectionStart - 1, selectionEnd);
                            discountTv.setText(editable);
                            discountTv.setSelection(editable.length());
                        }else {
                            // A non-empty accepted amount is stored on the bean and the discount
                            // price is made visible. The price is recomputed with the same
                            // percentage formula used at bind time, and then the owner is
                            // notified.
                            if (editable.length()!=0){
                                discountTv.setSelection(editable.length());
                                goodsBean.setDiscountAmount(String.valueOf(editable));
                                discountPriceTv.setVisibility(View.VISIBLE);
                                double discountPrice = Double.valueOf(goodsBean.getDiscountAmount()) * Double.valueOf(goodsBean.getPrice())/100;
                                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                                discountPriceTv.setText("折扣价 "+df.format(discountPrice));
                                Message msg = mHandler.obtainMessage();
                                msg.what = 8;
                                mHandler.sendMessage(msg);
                            }else {
                                // Clearing the field stores an empty string on the bean and hides
                                // the discount price while keeping its space in the layout. The
                                // owner is still notified.
                                goodsBean.setDiscountAmount(String.valueOf(editable));
                                discountPriceTv.setVisibility(View.INVISIBLE);
                                Message msg = mHandler.obtainMessage();
                                msg.what = 8;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });

                settleItemViewHolder.infoLl.addItem(itemView);
            }

            //折叠容器状态改变监听
            settleItemViewHolder.infoLl.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean expanded) {
                    // Shows the down arrow while expanded and the right arrow while collapsed.
                    if (expanded) {
                        settleItemViewHolder.arrowImg.setImageResource(R.drawable.ic_arrow_d);
                    } else {
                        settleItemViewHolder.arrowImg.setImageResource(R.drawable.ic_arrow_r);
                    }
                }
            });

            // Tapping anywhere on the header row, not only the arrow, expands or collapses the
            // goods list.
            settleItemViewHolder.totalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settleItemViewHolder.infoLl.toggle();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDiscountTypeBeen != null ? mDiscountTypeBeen.size() : 0;
    }

    /**
     * Holds the header views of one group row; infoLl is the collapsible container that receives
     * the goods lines added in onBindViewHolder.
     */
    class SettleItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_tv)
        TextView type_tv;
        @BindView(R.id.goods_num_tv)
        TextView goods_num_tv;
        @BindView(R.id.arrow_tv)
        ImageView arrowImg;
        @BindView(R.id.total_ll)
        LinearLayout totalLl;
        @BindView(R.id.info_ll)
        ExpandableLinearLayout infoLl;

        SettleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
