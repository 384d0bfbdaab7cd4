/*
 * Base adapter for single-layout lists. Every row inflates the same layout into the shared
 * ViewHolder type, and onBindViewHolder passes the holder and the item at that position to the
 * subclass's convert.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valdavia.shop.ui.ViewHolder;

import java.util.List;

/**
 * 单一布局的通用列表适配器，子类在 convert 里绑定每一条数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are read from the caller's list at bind time, so edits to that list show after a
        // notify call.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Called on every bind, including for recycled holders, so it must set every view it uses.
     */
    public abstract void convert(ViewHolder holder, T t);
}
