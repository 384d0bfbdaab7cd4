/*
 * Base RecyclerView adapter that flattens a two-level structure into one list of group rows
 * followed by their child rows. At construction it asks the subclass for every group and child and
 * snapshots them into GroupModel entries, all starting open and shown. getItemCount and getItem
 * walk those entries, counting a group row when shown and its children when open; clicking a group
 * row toggles its open flag and refreshes everything. Subclasses supply the data, create the two
 * kinds of holder and bind them.
 */
package com.valdavia.shop.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter extends RecyclerView.Adapter {
    public static final int GROUP_TYPE = 0;
    public static final int ITEM_TYPE = 1;

    /**
     * Holds one GroupModel per group in source order; it is filled only by the constructor, so
     * later changes to the subclass's data are not picked up.
     */
    private ArrayList dataList = new ArrayList();

    class GroupModel {
        /**
         * isShow controls only the group's own row; its children are still listed when the group
         * is open, even if the group row is hidden.
         */
        boolean isOpen, isShow;  //isShow属性表示外层分组能否显示
        Object mObject;
        List childList;

        public GroupModel(boolean isOpen, boolean isShow, Object object) {
            this.isOpen = isOpen;
            this.isShow = isShow;
            mObject = object;
            childList = new ArrayList();
        }
    }

    public ExpandableRecyclerAdapter() {
        // These abstract methods run inside this constructor, before the subclass's own field
        // initializers and constructor body, so overrides must answer without relying on them.
        for (int i = 0; i < getGroupCount(); i++) {
            GroupModel groupModel = new GroupModel(true, true, getGroup(i));
            dataList.add(groupModel);
            for (int j = 0; j < getChildCount(i); j++) {
                groupModel.childList.add(getChild(i, j));
            }
        }
    }

    /**
     * 子条目
     */
    public abstract Object getChild(int groupPos, int childPos);

    /**
     * 分类下子item数量
     */
    public abstract int getChildCount(int groupPos);

    public abstract Object getGroup(int groupPos);

    public abstract int getGroupCount();


    abstract class OnGroupClickListener implements View.OnClickListener {
        /**
         * The row this listener currently belongs to, reassigned on every bind so a recycled
         * holder toggles the right group.
         */
        int position;

        @Override
        public void onClick(View v) {
            onGroupClick(v, position);
        }

        public abstract void onGroupClick(View v, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == GROUP_TYPE) {
            OnGroupClickListener onGroupClickListener = new OnGroupClickListener() {
                @Override
                public void onGroupClick(View v, int position) {
                    // Flips the clicked group and redraws everything, because opening or closing
                    // shifts the positions of all later rows.
                    GroupModel groupModel = (GroupModel) getItem(position);
                    groupModel.isOpen = !groupModel.isOpen;
                    notifyDataSetChanged();
                }
            };
            holder = onCreateGroupViewHolder(parent);
            ((BaseGroupViewHolder) holder).setOnGroupClickListener(onGroupClickListener);

        } else if (viewType == ITEM_TYPE) {
            holder = onCreateChildViewHolder(parent);
        }
        return holder;
    }

    /**
     * 二级布局
     */
    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    /**
     * 一级布局
     */
    public abstract BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private OnGroupClickListener mOnGroupClickListener;

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public OnGroupClickListener getOnGroupClickListener() {
            return mOnGroupClickListener;
        }

        public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
            mOnGroupClickListener = onGroupClickListener;
            // The listener is both kept, for position updates at bind, and attached to the row's
            // root view.
            mItemView.setOnClickListener(onGroupClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == GROUP_TYPE) {

            BaseGroupViewHolder mGroupVH = (BaseGroupViewHolder) holder;
            // Updates the row index used by the click handler before binding the group's own
            // object.
            mGroupVH.getOnGroupClickListener().position = position;

            GroupModel groupModel = (GroupModel) getItem(position);
            onBindGroupViewHolder(holder, groupModel.mObject);

        } else {
            onBindChildViewHolder(holder, getItem(position));
        }
    }

    /**
     * 绑定一级布局
     */
    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, Object obj);

    /**
     * 绑定二级布局
     */
    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, Object obj);

    @Override
    public int getItemCount() {
        int size = 0;
        // Each group adds one row if shown and its child count if open; for example group A open
        // with 2 children and group B closed give 4 rows.
        for (int i = 0; i < dataList.size(); i++) {
            GroupModel croupModel = (GroupModel) dataList.get(i);
            if (croupModel.isShow) {
                size++;
            }
            if (croupModel.isOpen && croupModel.childList != null) {
                size += croupModel.childList.size();
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // Group rows are returned as GroupModel entries, anything else is a child object.
        if (obj instanceof GroupModel) {
            return GROUP_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    public Object getItem(int position) {
        int size = 0;
        // Walks the groups while keeping a running row count; with A open (2 children) and B
        // closed, position 0 is A, positions 1 and 2 are A's children, and position 3 reaches B
        // once size becomes 4.
        for (int i = 0; i < dataList.size(); i++) {
            GroupModel model = (GroupModel) dataList.get(i);

            if (model.isShow) {
                size++;
                if (size - 1 == position) {
                    return model;
                }
            }
            if (model.isOpen && model.childList != null) {
                int tempSize = size + model.childList.size();
                // tempSize - 1 is the last row index of this group's children, and position - size
                // converts the flat index into a child index.
                if (position <= tempSize - 1) {
                    return model.childList.get(position - size);
                }
                size = tempSize;
            }
        }
        // Positions beyond the last row return null, which getItemViewType treats as a child row.
        return null;
    }
}
