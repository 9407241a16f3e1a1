package com.valvivio.video.utils;

import android.os.CountDownTimer;

/**
 * Runs one countdown at a time: each tick reports the time left, the whole seconds left and the whole
 * seconds left after this tick; starting again cancels the running one.
 */
public class CountDownHelper {

    private CountDownTimer timer;

    public void startCountDown(long millisInFuture, long intervalMillis, CountDownListener listener) {
        cancel();
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                long curSecond = (millisUntilFinished - intervalMillis) / 1000;
                listener.onTick2(millisUntilFinished, second, Math.max(0, curSecond));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountDownListener {
        void onTick2(long millisUntilFinished, long second, long curSecond);

        void onFinish();
    }
}
