/*
 * Backs a ListView with a list of items it owns. setDatas replaces that list and addDatas appends
 * to it, each refreshing the view; getView inflates a new row or reuses an old one, keeps the
 * row's ViewHolder in its tag, and lets the subclass fill it through onBindViewHolder.
 */
package com.zt.lib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items: each row is inflated from getLayoutId() and bound by
 * onBindViewHolder.
 */
public abstract class LBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Items are copied in, so later changes to the caller's list show only after setDatas or
     * addDatas runs again.
     */
    private final List<T> datas = new ArrayList<>();

    public LBaseAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(int position, ViewHolder viewHolder, T itemModel);

    public void setDatas(List<T> list) {
        datas.clear();
        // A null list leaves the adapter empty, and the view is still refreshed.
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

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable per item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row already carries the ViewHolder set when it was created, so only new rows
        // are inflated and tagged.
        if (convertView == null) {
            // Passing the parent with false applies its layout params without attaching the row,
            // which the ListView does itself.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(position, viewHolder, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public void setTextValue(int id, String text) {
            ((TextView) findViewById(id)).setText(text);
        }

        public void setTextColor(int id, int color) {
            ((TextView) findViewById(id)).setTextColor(color);
        }
    }
}
