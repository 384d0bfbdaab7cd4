/*
 * Wraps CountDownTimer to report whole hours, minutes and seconds each second. Only one countdown
 * runs at a time: start cancels the one held in Tools.countDown and registers itself there.
 */
package com.valdavia.shop.tools;

import android.os.CountDownTimer;

/**
 * 按秒倒计时，每秒回调剩余的时、分、秒；同一时间只有一个倒计时在走，页面销毁时由
 * Tools.cancelCountDown 取消
 */
public class CountDownUtils {

    private final CountDownTimer timer;
    private CountDownListener countDownListener;

    public CountDownUtils(long millisInFuture) {
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                tick(0);
                // On finish the listener gets 0:0:0 and then stopTick.
                if (countDownListener != null) {
                    countDownListener.stopTick();
                }
            }
        };
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start() {
        Tools.cancelCountDown();
        Tools.countDown = this;
        timer.start();
    }

    /**
     * Package-private so that Tools can stop the registered instance.
     */
    void cancel() {
        timer.cancel();
    }

    private void tick(long millis) {
        if (countDownListener != null) {
            // Tick times land just under whole seconds, so 500 ms is added before dividing: 59990
            // ms shows as 60 s. 3725 s then splits into 1 h, 2 min, 5 s.
            long seconds = (millis + 500) / 1000;
            countDownListener.tick((int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60));
        }
    }

    public interface CountDownListener {
        void tick(int hour, int minute, int second);

        void stopTick();
    }
}
