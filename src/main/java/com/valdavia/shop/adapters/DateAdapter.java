/*
 * Lists the weekday choices held in the static ChooseDateDialog.dateBeens list and toggles a check
 * on tap. The adapter holds no data of its own: counting, binding and tap handling all read that
 * shared list. Changes made to the list elsewhere show here after a notify, and the check state
 * lives in the DateBean objects themselves.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.DateBean;
import com.valdavia.shop.ui.ChooseDateDialog;

/**
 * 选择营业日：列出 ChooseDateDialog.dateBeens 的七天，点击切换勾选
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

    private Context mContext;
    private int mLayoutId;

    public DateAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        DateBean bean = ChooseDateDialog.dateBeens.get(position);
        holder.dateTv.setText(bean.getDate());
        holder.checkIv.setImageResource(bean.isCheck() ? R.drawable.good_checked : R.drawable.good_uncheck);
    }

    @Override
    public int getItemCount() {
        // Read from the static list on every call, so the list must be non-null before the adapter
        // is attached.
        return ChooseDateDialog.dateBeens.size();
    }

    class DateHolder extends RecyclerView.ViewHolder {
        TextView dateTv;
        ImageView checkIv;

        DateHolder(View view) {
            super(view);
            dateTv = (TextView) view.findViewById(R.id.date_tv);
            checkIv = (ImageView) view.findViewById(R.id.good_check_iv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateBean bean = ChooseDateDialog.dateBeens.get(getAdapterPosition());
                    // Flips the flag in the shared bean, then redraws only that row.
                    bean.setCheck(!bean.isCheck());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
