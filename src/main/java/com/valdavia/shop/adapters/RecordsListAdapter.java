/*
 * Shows check records in a RecyclerView. Each row shows the goods name, the check time after a
 * fixed label, the price after the currency string from resources, and one of two goods type
 * labels. The list passed to the constructor is kept by reference, and loadMore appends to it
 * before a full refresh.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.CheckRecordsResult;

import java.util.List;

public class RecordsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CheckRecordsResult.ResultBean.RecordListBean> mRecordListBeen;

    public RecordsListAdapter(List<CheckRecordsResult.ResultBean.RecordListBean> data) {
        this.mRecordListBeen = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent when a holder is created. onBindViewHolder needs it for the
        // currency string, and RecyclerView creates a holder before it binds one.
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_record_view, parent, false);
        return new RecordListViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns RecordListViewHolder, so this check only guards the
        // cast.
        if (holder instanceof RecordListViewHolder) {
            RecordListViewHolder mRecordListViewHolder = (RecordListViewHolder) holder;
            CheckRecordsResult.ResultBean.RecordListBean record = mRecordListBeen.get(position);
            mRecordListViewHolder.goodsnameTv.setText(record.getGoodsName());
            mRecordListViewHolder.checkdataTv.setText("核销日期：" + record.getCheckTime());
            mRecordListViewHolder.goodspriceTv.setText(mContext.getString(R.string.rmb_str) + record.getPrice());
            // A goods type of "1" selects the first label. Any other value, null included, selects
            // the second.
            mRecordListViewHolder.grouptypeTv.setText("1".equals(record.getGoodsType()) ? "团购券" : "代金券");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mRecordListBeen != null ? mRecordListBeen.size() : 0;
    }

    public void loadMore(List<CheckRecordsResult.ResultBean.RecordListBean> result) {
        // The new records are added to the same list the constructor received, and every row is
        // redrawn, not just the appended range.
        mRecordListBeen.addAll(result);
        notifyDataSetChanged();
    }

    class RecordListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsname_tv)
        TextView goodsnameTv;
        @BindView(R.id.checkdata_tv)
        TextView checkdataTv;
        @BindView(R.id.goodsprice_tv)
        TextView goodspriceTv;
        @BindView(R.id.grouptype_tv)
        TextView grouptypeTv;
        @BindView(R.id.isCheck_tv)
        TextView isCheck_tv;

        RecordListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
