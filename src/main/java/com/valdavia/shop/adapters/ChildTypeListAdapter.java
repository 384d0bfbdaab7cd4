/*
 * Shows child categories with a check mark for multi-selection. A row shows as checked when the
 * shared checkedMap contains its supTypeId. The adapter reads that map but never changes it, so a
 * tap changes the check only if the listener updates the map and refreshes the list. ChildHolder
 * turns a row tap into ChildTypeListClickListener.onClick with the bean and its position.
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
import com.valdavia.shop.beans.TypeResult;

import java.util.List;
import java.util.Map;

/**
 * 子品类多选列表，checkedMap 里有其 supTypeId 的行显示为选中；勾选的增删由点击回调处理
 */
public class ChildTypeListAdapter extends RecyclerView.Adapter<ChildTypeListAdapter.ChildHolder> {

    private Context mContext;
    private List<TypeResult.ResultBean.TypeBean> mList;
    /**
     * Keyed by supTypeId, the same id tested in onBindViewHolder; the caller's map is held by
     * reference, not copied.
     */
    private Map<String, TypeResult.ResultBean.TypeBean> mCheckedMap;
    private ChildTypeListClickListener mListener;

    public ChildTypeListAdapter(Context context, List<TypeResult.ResultBean.TypeBean> list,
                                Map<String, TypeResult.ResultBean.TypeBean> checkedMap) {
        mContext = context;
        mList = list;
        mCheckedMap = checkedMap;
    }

    public void setTypeListClickListener(ChildTypeListClickListener listener) {
        mListener = listener;
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(mContext).inflate(R.layout.child_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        TypeResult.ResultBean.TypeBean bean = mList.get(position);
        holder.nameTv.setText(bean.getSupTypeName());
        // A null map shows every row unchecked.
        boolean checked = mCheckedMap != null && mCheckedMap.containsKey(bean.getSupTypeId());
        holder.checkIv.setImageResource(checked ? R.drawable.good_checked : R.drawable.good_uncheck);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView checkIv;

        ChildHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.child_type_name_tv);
            checkIv = (ImageView) view.findViewById(R.id.child_type_check_iv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after rows move.
                    int pos = getAdapterPosition();
                    if (mListener != null) {
                        mListener.onClick(mList.get(pos), pos);
                    }
                }
            });
        }
    }

    public interface ChildTypeListClickListener {
        void onClick(TypeResult.ResultBean.TypeBean checkedTypeBean, int pos);
    }
}
