/*
 * Throttles clicks across the whole app with one shared timestamp, so a click within 500 ms of the
 * last accepted click, from any caller, counts as fast.
 */
package com.renrovia.common.util

import android.os.SystemClock

/**
 * 防止重复点击：与上一次点击间隔不足 500ms 视为快速点击
 */
object FastClickUtil {

    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < MIN_INTERVAL
        // Only accepted clicks move the timestamp. With taps at 0, 300 and 600 ms, the 300 ms tap
        // is fast and the 600 ms tap is accepted.
        if (!fast) lastClickTime = now
        return fast
    }
}
