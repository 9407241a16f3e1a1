/*
 * Runs one RxJava timer at a time, either a countdown or a count-up, and delivers ticks on the
 * main thread. Each start cancels the previous timer through the shared disposable.
 */
package com.renrovia.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 计时器：倒计时（剩余毫秒、分、秒回调，结束回调 onFinish）或正计时（每个周期回调已走的次数，从 1 起），回调在主线程
 */
class CountdownTimer {

    interface Callback {
        fun onTick(time: Long, minutes: Long, seconds: Long)

        fun onFinish()
    }

    private var disposable: Disposable? = null

    /**
     * 从 [totalMillis] 倒数到 0，每 [intervalMillis] 回调一次
     */
    fun start(totalMillis: Long, intervalMillis: Long, callback: Callback) {
        cancel()
        // With 10000 total and 1000 interval there are 10 ticks reporting 10000 down to 1000;
        // onFinish follows the last tick, and 0 is never reported as a tick.
        val count = totalMillis / intervalMillis
        disposable = Observable.intervalRange(0, count, 0, intervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val left = totalMillis - it * intervalMillis
                // Splits the time left into minutes and seconds, e.g. 75000 ms left gives minutes
                // 1 and seconds 15.
                callback.onTick(left, left / 60_000, left / 1000 % 60)
            }, {
                // An error also ends the timer with onFinish.
                callback.onFinish()
            }, {
                callback.onFinish()
            })
    }

    /**
     * 每 [periodMillis] 回调一次已走的周期数 1, 2, 3 …，直到 cancel
     */
    fun start(periodMillis: Long, onTick: (Long) -> Unit) {
        cancel()
        // interval emits 0, 1, 2, … with the first value after one period, so +1 reports 1 after
        // the first period.
        disposable = Observable.interval(periodMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTick(it + 1) }
    }

    fun cancel() {
        // After dispose, neither onTick nor onFinish is called.
        disposable?.dispose()
        disposable = null
    }

    /**
     * stop and release are aliases for cancel.
     */
    fun stop() = cancel()

    fun release() = cancel()
}
