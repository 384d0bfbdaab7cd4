/*
 * Grid layout manager whose only change is refusing vertical scrolling; all measuring and layout
 * come from GridLayoutManager.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动页面里的网格：按全部内容测量高度，自身不滚动，由外层页面滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling still follows the superclass.
        return false;
    }
}
