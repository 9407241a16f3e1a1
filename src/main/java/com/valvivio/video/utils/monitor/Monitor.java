/*
 * Detects main-thread stalls by posting a check one second ahead and measuring how late it runs.
 * Each check logs any lateness above half a second and then posts the next one, so the chain runs
 * until it is disabled.
 */
package com.valvivio.video.utils.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valvivio.video.utils.LogUtils;

/**
 * Watches the main thread while enabled: a check posted every second that runs late by more than the
 * threshold is logged as a stall.
 */
public class Monitor {

    private static final long INTERVAL_MS = 1000;
    private static final long STALL_THRESHOLD_MS = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean enabled;
    private static long expectedAt;

    private static final Runnable check = new Runnable() {
        @Override
        public void run() {
            // For example, a check posted at uptime 10000 has expectedAt 11000; if it runs at
            // 11700, late is 700 ms, which is over 500, so it is logged.
            long late = SystemClock.uptimeMillis() - expectedAt;
            if (late > STALL_THRESHOLD_MS) {
                LogUtils.e("Monitor", "main thread stalled for " + late + " ms");
            }
            schedule();
        }
    };

    public static void init(Context context) {
        setEnabled(true);
    }

    public static void setEnabled(boolean enable) {
        // Removing first keeps at most one check pending when the monitor is enabled twice.
        handler.removeCallbacks(check);
        enabled = enable;
        if (enable) {
            schedule();
        }
    }

    private static void schedule() {
        if (enabled) {
            expectedAt = SystemClock.uptimeMillis() + INTERVAL_MS;
            handler.postDelayed(check, INTERVAL_MS);
        }
    }
}
