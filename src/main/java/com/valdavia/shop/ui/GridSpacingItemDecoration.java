/*
 * Passes span count, spacing and the edge flag to the picture library's decoration unchanged.
 */
package com.valdavia.shop.ui;

/**
 * 网格等间距，与图片选择库的同名分割线相同
 */
public class GridSpacingItemDecoration extends com.luck.picture.lib.decoration.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
