/*
 * Callback pair for a countdown: remaining-time ticks, then a finish call.
 */
package com.valdavia.shop.interfaces;

public interface CountDownListener {
    public void onTick(long millisUntilFinished);
    public void onFinish();
}
