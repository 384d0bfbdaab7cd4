/*
 * A single-line divider for linear lists. getItemOffsets reserves dividerSize below each item for
 * a vertical list, or to its right otherwise. onDraw paints those gaps.
 */
package com.valdavia.shop.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL 时画在条目下方，否则画在右侧
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerSize;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The color is a color value passed straight to Paint, not a resource id.
     */
    public ItemDecoration(int orientation, int color, int dividerSize) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Assumes children carry RecyclerView.LayoutParams, which is what a RecyclerView gives
            // its children.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the item's bottom margin, so the line sits in the offset reserved
                // above, not over the margin.
                int top = child.getBottom() + lp.bottomMargin;
                // Spans the parent's width inside its padding, not just the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
