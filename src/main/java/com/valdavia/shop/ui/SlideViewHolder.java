/*
 * A RecyclerView row that slides its content between closed and open. slideOpen and slideClose
 * switch mState at once and then run a 300 ms animation from 0 to 1 or back, passing each frame's
 * pixel offset and fraction to doAnimationSet. onBindSlide places the row at its state without
 * animating, through onBindSlideOpen or onBindSlideClose.
 */
package com.valdavia.shop.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可侧滑的条目：状态 20000 关闭，30000 打开；打开时内容右移 offset（dp）
 */
public abstract class SlideViewHolder extends RecyclerView.ViewHolder {

    private static final int STATE_CLOSE = 20000;
    private static final int STATE_OPEN = 30000;

    /**
     * Any value other than STATE_OPEN binds as closed, yet slideClose treats a value that is
     * neither state as not closed and animates from 1 to 0.
     */
    private int mState;
    private int mOffset;
    private SlideAnimatorListener mSlideAnimatorListener;

    public SlideViewHolder(View itemView, int stateOnCreate) {
        super(itemView);
        mState = stateOnCreate;
    }

    public void setOffset(int offsetDp) {
        // Converted to pixels once and truncated: 15 dp at density 1.5 gives 22 px. It stays 0
        // until this is called, so an animation then moves nothing.
        mOffset = (int) (offsetDp * itemView.getResources().getDisplayMetrics().density);
    }

    public int getOffset() {
        return mOffset;
    }

    public void setSlideAnimatorListener(SlideAnimatorListener listener) {
        mSlideAnimatorListener = listener;
    }

    /**
     * 绑定数据时按当前状态直接摆好，不做动画
     */
    public void onBindSlide() {
        if (mState == STATE_OPEN) {
            onBindSlideOpen(1);
        } else {
            onBindSlideClose(0);
        }
    }

    public void slideOpen() {
        if (mState != STATE_OPEN) {
            mState = STATE_OPEN;
            animate(0f, 1f);
        }
    }

    public void slideClose() {
        if (mState != STATE_CLOSE) {
            mState = STATE_CLOSE;
            animate(1f, 0f);
        }
    }

    private void animate(float from, float to) {
        // Captured as the target, so both callbacks report the state this animation moves toward
        // even if mState changes meanwhile.
        final int state = mState;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                // With an 80 px offset, the frame at fraction 0.5 calls doAnimationSet(40, 0.5).
                doAnimationSet((int) (mOffset * scale), scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mSlideAnimatorListener != null) {
                    mSlideAnimatorListener.onSlideAnimationStart(animation, state);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSlideAnimatorListener != null) {
                    mSlideAnimatorListener.onSlideAnimationEnd(animation, state);
                }
            }
        });
        animator.start();
    }

    public abstract void doAnimationSet(int currentOffset, float currentScale);

    public abstract void onBindSlideClose(int currentScale);

    public abstract void onBindSlideOpen(int currentScale);
}
