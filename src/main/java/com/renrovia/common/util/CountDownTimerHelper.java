package com.renrovia.common.util;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * One countdown at a time: reports its start and end times when it starts, the time left on each tick, and the end;
 * starting again cancels the running one.
 */
public class CountDownTimerHelper {

    private CountDownTimer timer;

    public void start(long millisInFuture, long intervalMillis, TimerCallback callback) {
        cancel();
        long startTime = SystemClock.elapsedRealtime();
        callback.onTimeChanged(startTime, startTime + millisInFuture, millisInFuture);
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimerCallback {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onTimeChanged(long startTime, long endTime, long millisInFuture);
    }
}
