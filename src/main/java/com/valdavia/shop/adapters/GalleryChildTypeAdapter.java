/*
 * Name list of gallery subcategories. setData swaps in a new list reference and redraws, and a row
 * tap passes the tapped entry's classId to OnClickListener.onTypeClick. Views are inflated from
 * the parent's context, so no Context is passed in.
 */
package com.valdavia.shop.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.PhotoTypeListResult;

import java.util.List;

/**
 * 图库子分类列表，点击打开该分类的图片
 */
public class GalleryChildTypeAdapter extends RecyclerView.Adapter<GalleryChildTypeAdapter.ChildHolder> {

    private List<PhotoTypeListResult.TypeBean> mList;
    private OnClickListener mListener;

    public GalleryChildTypeAdapter(List<PhotoTypeListResult.TypeBean> list) {
        mList = list;
    }

    public void setData(List<PhotoTypeListResult.TypeBean> list) {
        // Replaces the reference rather than copying, so the adapter then shares the caller's new
        // list.
        mList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.name_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        holder.nameTv.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ChildHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_row_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time so it matches the current list after
                        // setData.
                        mListener.onTypeClick(mList.get(getAdapterPosition()).getClassId());
                    }
                }
            });
        }
    }

    public interface OnClickListener {
        void onTypeClick(String classId);
    }
}
