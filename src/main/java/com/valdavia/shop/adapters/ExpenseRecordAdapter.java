/*
 * Paged list of income and expense records. refreshShopList replaces the content and loadMore
 * appends a page, both into the list passed to the constructor. isNoData compares the loaded count
 * with a total supplied by the caller. Tapping a row starts ExpenseRecordDetailAct with the record
 * as a Serializable extra under "expenseRecord".
 */
package com.valdavia.shop.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.activity.ExpenseRecordAct;
import com.valdavia.shop.activitys.activity.ExpenseRecordDetailAct;
import com.valdavia.shop.beans.ExpenseRecordListItemBean;

import java.util.List;

/**
 * 收支记录列表：标题和金额，点击进入收支详情
 */
public class ExpenseRecordAdapter extends RecyclerView.Adapter<ExpenseRecordAdapter.RecordHolder> {

    private ExpenseRecordAct mActivity;
    private List<ExpenseRecordListItemBean> mList;

    public ExpenseRecordAdapter(ExpenseRecordAct activity, List<ExpenseRecordListItemBean> list) {
        mActivity = activity;
        mList = list;
    }

    public void refreshShopList(List<ExpenseRecordListItemBean> list) {
        // Clears the constructor's list itself, so the caller's reference sees the same change and
        // the list must be mutable.
        mList.clear();
        loadMore(list);
    }

    public void loadMore(List<ExpenseRecordListItemBean> list) {
        // A null page adds nothing but still triggers a redraw.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 已加载条数达到总数即没有更多
     */
    public boolean isNoData(int count) {
        // Example: 20 loaded with a total of 20 returns true; 20 loaded with a total of 35 returns
        // false.
        return mList.size() >= count;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(mActivity).inflate(R.layout.text_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final ExpenseRecordListItemBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.moneyTv.setText(bean.getViewMoney());
        // The listener is set again on every bind so a recycled row opens its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("expenseRecord", bean);
                // Uses the activity's startActivity(Class, Bundle) helper, which is why the
                // adapter takes an ExpenseRecordAct rather than a plain Context.
                mActivity.startActivity(ExpenseRecordDetailAct.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView moneyTv;

        RecordHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.text_row_title_tv);
            moneyTv = (TextView) view.findViewById(R.id.text_row_value_tv);
        }
    }
}
