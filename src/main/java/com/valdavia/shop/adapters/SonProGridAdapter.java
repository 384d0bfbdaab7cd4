/*
 * Grid of sub-property names for one property. Outside edit mode a tap toggles selection, capped
 * at mLimit; in edit mode a tap asks the listener to rename and the corner icon asks it to delete.
 * Unless the property is the default one, an extra "add" cell follows the items. The host makes
 * the actual changes through add, delete and change, and reads the chosen names through
 * getSelectItems. When the cap is hit, toggle first gives the host one chance to drop original
 * properties before reporting the overflow.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.IntentPropertyBean;
import com.valdavia.shop.beans.SonPropertyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 子属性/规格网格：平时点击切换选中（最多 limit 个），编辑状态下点击修改、右上角删除；
 * 非默认属性最后一格为添加
 */
public class SonProGridAdapter extends RecyclerView.Adapter<SonProGridAdapter.SonProHolder> {

    /**
     * View types: TYPE_ITEM for a sub-property cell, TYPE_ADD for the trailing add cell.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ADD = 2;

    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount works before setData is called.
     */
    private List<SonPropertyResult.SonProperty> mList = new ArrayList<>();
    private OnSonProOperateListener mListener;
    /**
     * When true there is no add cell, and getItemCount equals the list size.
     */
    private boolean mIsDefault;
    /**
     * Edit mode: shows delete icons and turns taps into rename requests.
     */
    private boolean mIsOpen;
    /**
     * Set the first time the cap is hit and never reset, so onShouldClearOriginal fires at most
     * once per adapter.
     */
    private boolean mOriginalCleared;
    /**
     * Stays 0 until setLimit is called, so every attempt to select another item counts as over the
     * cap.
     */
    private int mLimit;

    public SonProGridAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnSonProOperateListener listener) {
        mListener = listener;
    }

    public void setIsDefault(boolean isDefault) {
        mIsDefault = isDefault;
    }

    public void setData(List<SonPropertyResult.SonProperty> list) {
        // Null becomes a new empty list; any other list is kept by reference, so add and delete
        // also change the caller's list.
        mList = list == null ? new ArrayList<SonPropertyResult.SonProperty>() : list;
        notifyDataSetChanged();
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void open() {
        mIsOpen = true;
        notifyDataSetChanged();
    }

    public void close() {
        mIsOpen = false;
        notifyDataSetChanged();
    }

    public void add(SonPropertyResult.SonProperty sonProperty) {
        mList.add(sonProperty);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item with a matching proId; if none matches, nothing changes and
     * there is no refresh. proId must not be null, because equals is called on it.
     */
    public void delete(String proId) {
        for (int i = 0; i < mList.size(); i++) {
            if (proId.equals(mList.get(i).getProId())) {
                mList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Renames the first item with a matching proId, in place.
     */
    public void change(String proId, String name) {
        for (SonPropertyResult.SonProperty sp : mList) {
            if (proId.equals(sp.getProId())) {
                sp.setName(name);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Each result carries only the name; selected items come out in list order.
     */
    public ArrayList<IntentPropertyBean> getSelectItems() {
        ArrayList<IntentPropertyBean> items = new ArrayList<>();
        for (SonPropertyResult.SonProperty sp : mList) {
            if (sp.isSelected()) {
                IntentPropertyBean bean = new IntentPropertyBean();
                bean.setName(sp.getName());
                items.add(bean);
            }
        }
        return items;
    }

    private int selectedCount() {
        int count = 0;
        for (SonPropertyResult.SonProperty sp : mList) {
            if (sp.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 选满时先让页面丢掉未匹配的原属性以腾出名额（只一次），仍然选满则提示超出上限
     */
    private void toggle(SonPropertyResult.SonProperty sp) {
        // Only a new selection is capped; deselecting always goes through. Example with limit 3
        // and 3 selected: a tap on an unselected item first calls onShouldClearOriginal (once
        // only), then counts again.
        if (!sp.isSelected() && selectedCount() >= mLimit) {
            if (!mOriginalCleared && mListener != null) {
                mOriginalCleared = true;
                mListener.onShouldClearOriginal();
            }
            // The count is taken again because the listener may have cleared items during its
            // call. If 3 are still selected, onAddMoreThanLimit fires and nothing is toggled.
            if (selectedCount() >= mLimit) {
                if (mListener != null) {
                    mListener.onAddMoreThanLimit();
                }
                return;
            }
        }
        sp.setSelected(!sp.isSelected());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Outside default mode one extra slot holds the add cell: 4 items give 5 rows, and
        // position 4 is the add cell.
        return mIsDefault ? mList.size() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // In default mode getItemCount stops at the list size, so this position is never reached
        // and every cell is TYPE_ITEM.
        return position == mList.size() ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public SonProHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SonProHolder(LayoutInflater.from(mContext).inflate(R.layout.son_pro_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SonProHolder holder, int position) {
        // The add cell sets its own text, colours and click action and hides the delete icon, then
        // returns before any list lookup, since mList has no item at this position.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.nameTv.setText(R.string.son_pro_add);
            holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.nameTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f2f2f2));
            holder.delIv.setVisibility(View.GONE);
            holder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddSonPro();
                    }
                }
            });
            return;
        }
        final SonPropertyResult.SonProperty sp = mList.get(position);
        holder.nameTv.setText(sp.getName());
        // Selected items use the orange text and background colours; unselected items use grey.
        holder.nameTv.setTextColor(ContextCompat.getColor(mContext, sp.isSelected() ? R.color.color_f18900 : R.color.color_333333));
        holder.nameTv.setBackgroundColor(ContextCompat.getColor(mContext, sp.isSelected() ? R.color.color_fce5c7 : R.color.color_f2f2f2));
        // The delete icon appears only in edit mode.
        holder.delIv.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteSonPro(sp);
                }
            }
        });
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tap toggles selection normally and becomes a rename request in edit
                // mode.
                if (!mIsOpen) {
                    toggle(sp);
                } else if (mListener != null) {
                    mListener.onChangeSonPro(sp);
                }
            }
        });
    }

    static class SonProHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView delIv;

        SonProHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.son_pro_name_tv);
            delIv = (ImageView) view.findViewById(R.id.son_pro_del_iv);
        }
    }

    public interface OnSonProOperateListener {
        void onDeleteSonPro(SonPropertyResult.SonProperty sonProperty);

        void onAddSonPro();

        void onChangeSonPro(SonPropertyResult.SonProperty sonProperty);

        void onShouldClearOriginal();

        void onAddMoreThanLimit();
    }
}
