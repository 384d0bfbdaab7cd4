/*
 * A base class for animator listeners whose framework callback onAnimationUpdate does nothing,
 * leaving subclasses to implement onSlideAnimationUpdate, which takes an extra int value.
 */
package com.valdavia.shop.ui;

import android.animation.ValueAnimator;

public abstract class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }
    public abstract void onSlideAnimationUpdate(ValueAnimator animation, int value);
}
