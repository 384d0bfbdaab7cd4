/*
 * A rounded progress bar that draws a grey track, a blue fill proportional to progress, and
 * centered status text. setProgress clamps the value and triggers a redraw.
 */
package com.valdavia.shop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.xtwl.city.shop.R;

/**
 * 下载进度条：圆角进度条，中间显示“下载中 N%”，满 100 显示“下载完成”
 */
public class FlikerProgressBar extends View {

    private int mProgress;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp, converted to pixels with the scaled density.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ededed));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Fill width: a 300 px bar at 40% ends at 300 * 40 / 100 = 120 px.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_34aeff));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // After clamping this is true only at exactly 100.
        String text = mProgress >= 100 ? getContext().getString(R.string.fliker_download_done)
                : getContext().getString(R.string.fliker_downloading, mProgress);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        // ascent is negative, so subtracting half of ascent plus descent puts the text's visual
        // center on the bar's middle line.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, mPaint);
    }
}
