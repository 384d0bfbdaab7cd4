/*
 * Category list for goods management built on ChooseTypeAdapter; it starts with row 0 selected and
 * exposes the selected category's typeId.
 */
package com.valdavia.shop.adapters;

import android.content.Context;

import com.valdavia.shop.beans.GoodsTypeBean;

import java.util.List;

/**
 * 商品管理左侧分类列表，默认选中第一项
 */
public class GoodsTypeAdapter extends ChooseTypeAdapter {

    public GoodsTypeAdapter(Context context, boolean isFather, List<GoodsTypeBean> list) {
        super(context, isFather, list);
        mSelectedPos = 0;
    }

    /**
     * 没有分类时返回 null
     */
    public String getSelectedTypeId() {
        // Covers a null or empty list as well as a selection reset to -1.
        if (mList == null || mSelectedPos < 0 || mSelectedPos >= mList.size()) {
            return null;
        }
        return mList.get(mSelectedPos).getTypeId();
    }
}
