/*
 * Receives the start and the end of a row's slide animation, with the state it moves toward.
 */
package com.valdavia.shop.ui;

import android.animation.Animator;

/**
 * 侧滑动画开始和结束的回调，currentStatus 为动画目标状态（20000 关闭，30000 打开）
 */
public interface SlideAnimatorListener {

    void onSlideAnimationStart(Animator animation, int currentStatus);

    void onSlideAnimationEnd(Animator animation, int currentStatus);
}
