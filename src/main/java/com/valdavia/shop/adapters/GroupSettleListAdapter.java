/*
 * Shows settlement records grouped by year. Each outer row holds a year label and its own vertical
 * list of bills, fed by a GroupSettleItemAdapter built at bind time from that year's bill list.
 * Rows are read by position from a SettleYearBean list shared with the caller. loadMore appends to
 * that list in place and then redraws every row.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.BillBean;
import com.valdavia.shop.beans.SettleYearBean;
import com.valdavia.shop.ui.ItemDecoration;

import java.util.List;

public class GroupSettleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so loadMore's addAll also changes the caller's list.
     */
    private List<SettleYearBean> mSettlementBeen;
    private LayoutInflater mInflater;
    /**
     * Holds only the adapter from the most recent bind; each row's own adapter stays attached to
     * its RecyclerView.
     */
    private GroupSettleItemAdapter settleListAdapter = null;


    public GroupSettleListAdapter(Context context, List<SettleYearBean> settlementBeen) {
        mContext = context;
        mSettlementBeen = settlementBeen;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View settltView = mInflater.inflate(R.layout.item_group_settle, parent, false);
        return new SettleItemViewHolder(settltView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettleItemViewHolder) {
            SettleItemViewHolder settleItemViewHolder = (SettleItemViewHolder) holder;
            SettleYearBean settlementBean = mSettlementBeen.get(position);
            settleItemViewHolder.dateTv.setText(settlementBean.getYear() + "年");
            List<BillBean> billList = settlementBean.getBillList();

            // A new layout manager and adapter are set on every bind, so a recycled row drops the
            // previous year's bills instead of showing them.
            settleItemViewHolder.settleRv
                .setLayoutManager(new LinearLayoutManager(mContext));
            settleListAdapter = new GroupSettleItemAdapter(mContext,
                billList);
            settleItemViewHolder.settleRv
                .setAdapter(settleListAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mSettlementBeen != null ? mSettlementBeen.size() : 0;
    }

    /**
     * Appends the next page and redraws all rows; a null argument fails inside addAll.
     */
    public void loadMore(List<SettleYearBean> settlementBeen) {
        mSettlementBeen.addAll(settlementBeen);
        notifyDataSetChanged();
    }

    class SettleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year_tv)
        TextView dateTv;
        @BindView(R.id.settlement_rv)
        RecyclerView settleRv;

        SettleItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The divider is added once per holder, not in onBindViewHolder, so rebinding never
            // stacks extra decorations on the same list.
            settleRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 15));
        }
    }


}
