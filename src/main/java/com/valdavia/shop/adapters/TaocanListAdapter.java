/*
 * Shows an editable list of package items, each with a name field, a nested list of chosen goods
 * and two counts. convert redraws one item. The holder keeps its nested goods adapter and reuses
 * it, so recycled rows just swap in new data. Edits to the name are written straight back into the
 * bound item through a text watcher. Delete clicks are handled in the holder, while add-goods and
 * choose-count clicks are passed to the adapter's child-click listener.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.beans.TaocanItem;

import java.util.ArrayList;
import java.util.List;

public class TaocanListAdapter extends BaseQuickAdapter<TaocanItem, TaocanListAdapter.TaocanItemHolder> {
    public TaocanListAdapter(@LayoutRes int layoutResId, @Nullable List<TaocanItem> data) {
        super(layoutResId, data);
    }

    public TaocanListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(TaocanItemHolder helper, TaocanItem item) {
        // The delete icon shows only while at least two items exist, so the last remaining item
        // cannot be removed from the row.
        if (getData().size() >= 2) {
            helper.deleteIv.setVisibility(View.VISIBLE);
        } else {
            helper.deleteIv.setVisibility(View.GONE);
        }
        //主布局
        helper.setTaocanName(item.getSName());
        ArrayList<TChooseGoodsBean> sList = item.getSList();
        // With no goods, a recycled holder may still show the previous item's goods, so its nested
        // list is cleared rather than left alone.
        if (sList == null || sList.size() == 0) {
            helper.needCountTv.setText("--");
            helper.addGoodsTv.setText("添加商品");
            if (helper.adapter != null) {
                helper.adapter.setNewData(new ArrayList<TChooseGoodsBean>());
            }
        } else {
            // The need count is the number of chosen goods; for example, three entries in sList
            // show "3".
            helper.needCountTv.setText(String.valueOf(sList.size()));
            helper.addGoodsTv.setText("修改商品");
            //添加适配器
            if (helper.adapter == null) {
                helper.adapter = new TaocanItemGoodsAdapter(R.layout.item_taocan_goods,sList);
                helper.adapter.bindToRecyclerView(helper.taocanGoodsRv);
            } else {
                helper.adapter.setNewData(sList);
            }
        }
        // A null or empty optional number shows the placeholder "--" instead of a blank.
        if (TextUtils.isEmpty(item.getOptionalNumber())) {
            helper.chooseCountTv.setText("--");
        } else {
            helper.chooseCountTv.setText(item.getOptionalNumber());
        }

    }

    /**
     * Inner class, because the constructor and the watcher use the outer adapter's mContext,
     * remove, getItem and addOnClickListener.
     */
    class TaocanItemHolder extends BaseViewHolder {
        @BindView(R.id.deleteIv)
        ImageView deleteIv;
        @BindView(R.id.taocanItemNameTv)
        EditText taocanItemNameTv;
        @BindView(R.id.needCountTv)
        TextView needCountTv;
        @BindView(R.id.chooseCountTv)
        TextView chooseCountTv;
        @BindView(R.id.addGoodsTv)
        TextView addGoodsTv;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.taocanGoodsRv)
        RecyclerView taocanGoodsRv;
        /**
         * Null until the first bind that has goods.
         */
        TaocanItemGoodsAdapter adapter;

        TaocanItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested list needs a layout manager before its adapter can lay out rows.
            taocanGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full refresh after removal lets the remaining rows re-run convert. For
                    // example, going from two items to one hides the survivor's delete icon.
                    remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            // The textWatcher field initializer has already run by this point, because instance
            // initializers run right after super(view), so the watcher is not null here.
            taocanItemNameTv.addTextChangedListener(textWatcher);
            addOnClickListener(R.id.addGoodsTv);
            addOnClickListener(R.id.chooseCountTv);
        }

        void setTaocanName(String name) {
            // The watcher is detached while the bound name is set. Otherwise setText would trigger
            // afterTextChanged and write the value back as if the user had typed it.
            taocanItemNameTv.removeTextChangedListener(textWatcher);
            taocanItemNameTv.setText(name);
            taocanItemNameTv.addTextChangedListener(textWatcher);
        }

        //edit text
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's current position on every change. The null
                // check covers a position that getItem cannot resolve.
                TaocanItem taocanItem = getItem(getAdapterPosition());
                if (taocanItem != null) {
                    taocanItem.setSName(s.toString());
                }
            }
        };

    }
}
