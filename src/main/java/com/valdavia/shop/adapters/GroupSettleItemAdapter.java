/*
 * Shows settlement bills, one row per BillBean. Each row shows the bill time and a block of
 * amounts inflated into infoLl. A tap on the total area opens SettleDetailAct for that bill's id.
 * The constructor's list is kept by reference: loadMore appends to it and redraws every row, and a
 * null list counts as empty.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.group.SettleDetailAct;
import com.valdavia.shop.beans.BillBean;

import java.util.List;

public class GroupSettleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BillBean> mSettlementBeen;
    /**
     * Built once from the constructor's context and reused for rows and detail blocks.
     */
    private LayoutInflater mInflater;

    public GroupSettleItemAdapter(Context context, List<BillBean> settlementBeen) {
        mContext = context;
        mSettlementBeen = settlementBeen;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View settltView = mInflater.inflate(R.layout.item_settle_list, parent, false);
        return new SettleItemViewHolder(settltView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettleItemViewHolder) {

            SettleItemViewHolder settleItemViewHolder = (SettleItemViewHolder) holder;
            final BillBean settlementBean = mSettlementBeen.get(position);
            settleItemViewHolder.dateTotalTv.setText(settlementBean.getBillTime());
            View settleDetailView = mInflater.inflate(R.layout.item_group_settle_detail, null);
            TextView taocanTv = (TextView) settleDetailView.findViewById(R.id.taocan_tv);
            TextView cashTv = (TextView) settleDetailView.findViewById(R.id.cash_tv);
            TextView discountTv = (TextView) settleDetailView.findViewById(R.id.discount_tv);
            TextView commTv = (TextView) settleDetailView.findViewById(R.id.comm_tv);
            TextView totalTv = (TextView) settleDetailView.findViewById(R.id.total_tv);
            settleItemViewHolder.infoLl.addView(settleDetailView);

            // An empty amount shows "--"; otherwise it shows "¥" plus the raw text. The first
            // three amounts also get a leading "+", e.g. setmeal "12.5" gives "+¥12.5" and an
            // empty one "+--". Commission and total have no sign.
            taocanTv.setText("+" + (TextUtils.isEmpty(settlementBean.getSetmeal()) ? "--" : "¥" + settlementBean.getSetmeal()));
            cashTv.setText("+" + (TextUtils.isEmpty(settlementBean.getCashcoupon()) ? "--" : "¥" + settlementBean.getCashcoupon()));
            discountTv.setText("+" + (TextUtils.isEmpty(settlementBean.getDiscountcheck()) ? "--" : "¥" + settlementBean.getDiscountcheck()));
            commTv.setText((TextUtils.isEmpty(settlementBean.getComm()) ? "--" : "¥" + settlementBean.getComm()));
            totalTv.setText((TextUtils.isEmpty(settlementBean.getSettleAmount()) ? "--" : "¥" + settlementBean.getSettleAmount()));
            // The listener captures the bean from this bind, so the tap opens the bill the row
            // currently shows, passing its id as the "billId" extra.
            settleItemViewHolder.totalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("billId", settlementBean.getBillId());
                    Intent intent = new Intent(mContext, SettleDetailAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mSettlementBeen != null ? mSettlementBeen.size() : 0;
    }

    /**
     * Needs the non-null list given to the constructor; new bills go after the existing ones.
     */
    public void loadMore(List<BillBean> settlementBeen) {
        mSettlementBeen.addAll(settlementBeen);
        notifyDataSetChanged();
    }

    class SettleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_total_tv)
        TextView dateTotalTv;
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.total_ll)
        LinearLayout totalLl;
        @BindView(R.id.info_ll)
        LinearLayout infoLl;

        SettleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
