/*
 * Backs a RecyclerView with a list of items it owns, all shown in one row layout. setDatas
 * replaces and addDatas appends, each rebinding every row; subclasses still supply
 * onBindViewHolder, reading items through getItem and child views through RBaseViewHolder's per-id
 * cache.
 */
package com.zt.lib.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each row is inflated from getLayoutId() and bound
 * by onBindViewHolder.
 */
public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RBaseAdapter.RBaseViewHolder> {

    private final List<T> datas = new ArrayList<>();

    public abstract int getLayoutId();

    public void setDatas(List<T> list) {
        datas.clear();
        // A null list empties the adapter; a null list in addDatas adds nothing but still
        // refreshes.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses getLayoutId() and viewType is ignored, so one adapter shows one layout.
        return new RBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    public static class RBaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public RBaseViewHolder(View itemView) {
            super(itemView);
        }

        public View findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                // Searched once per id per row; a null result is searched again next time.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setTextValue(int id, String text) {
            ((TextView) findViewById(id)).setText(text);
        }
    }
}
