/*
 * Process-wide poller. start begins an RxJava interval on its default scheduler that fires at once
 * and then every interval seconds. Each tick requests the notice list with a CallErrorHandler tied
 * to this timer, and stop disposes the subscription.
 */
package com.valvivio.video.live.solo;

import app.net.ApiHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
public class CallTimer {
    private Disposable timerDisposable;
    private boolean started;

    private CallTimer() {
    }

    private static volatile CallTimer instance;

    public static CallTimer getInstance() {
        if (instance == null) {
            synchronized (CallTimer.class) {
                if (instance == null) {
                    instance = new CallTimer();
                }
            }
        }
        return instance;
    }

    public void start(int interval) {
        // Repeated starts are ignored until stop runs. For example, start(5) followed by start(2)
        // keeps the five-second period.
        if (started) return;
        if (timerDisposable != null) return;
        started = true;
        timerDisposable = Observable.interval(0, interval, TimeUnit.SECONDS)
                .subscribe(time -> ApiHelper.getNoticeList(this, new CallErrorHandler(this)));
    }

    public void stop() {
        started = false;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }
}
