/*
 * A grid divider decoration that reserves a gap of one divider width to the right of and below
 * each cell and paints it. Offsets come from getItemOffsets, and onDraw fills those gaps for each
 * visible child.
 */
package com.valdavia.shop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xtwl.city.shop.R;

/**
 * 网格分割线：每个格子的右边和下边画一条 dividerWidth 宽的线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private Paint mPaint = new Paint();

    public GridItemDecoration(Context context, int dividerWidth) {
        mDividerWidth = dividerWidth;
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_ededed));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets the gap, including the last column and last row.
        outRect.set(0, 0, mDividerWidth, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs dividerWidth past the bottom so the corner where two strips
            // meet is filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth, child.getBottom() + mDividerWidth, mPaint);
            // The bottom strip spans only the cell's own width, since the right strip already
            // covers the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerWidth, mPaint);
        }
    }
}
