package com.valvivio.video.utils.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Timers delivered on the main thread: a count of ticks, an endless interval, and countdowns that emit the
 * remaining value.
 */
public class RxTimer {

    /** Emits 0, 1, ... count - 1 after the delay, one each period. */
    public static void schedule(long count, long delay, long period, TimeUnit unit, Observer<Long> observer) {
        Observable.intervalRange(0, count, delay, period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void interval(long period, TimeUnit unit, Observer<Long> observer) {
        Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Emits from..0 counting down, one each period after the delay. */
    public static void countdown(long from, long delay, long period, TimeUnit unit, Observer<Long> observer) {
        Observable.intervalRange(0, from + 1, delay, period, unit)
                .map(tick -> from - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void countDown(long from, long period, TimeUnit unit, Observer<Long> observer) {
        countdown(from, 0, period, unit, observer);
    }
}
