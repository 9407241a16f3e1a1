/*
 * Runs three independent repeating heartbeats: PK, link-mic and live. Each one is an Rx interval
 * that calls its API on the io scheduler and delivers results on the main thread. Results go to
 * the registered listeners and to a per-kind notification. Every start first calls the matching
 * stop, so each kind has at most one active subscription. On error, the listeners are told of the
 * failure and a restart is posted one second later under a per-kind token. Stop disposes the
 * subscription, removes that pending restart and cancels the notification.
 */
package com.lorvedor.evlivemodule

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import api.LinkMicApi
import api.LiveApi
import api.PKApi

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.notification.HeartbeatsLiveNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsMicNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsPKNotification
import com.renrovia.common.util.JsonUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import log.Logger

object HeartbeatsManager {

    private val TAG = HeartbeatsManager::class.java.simpleName

    /**
     * Restarts after an error are posted here rather than run at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set to LIVING on every live start and read again on each tick. A change therefore applies
     * from the next request onward.
     */
    private var liveStatus: LiveStatus? = null

    private var pkDisposable: Disposable? = null
    private var liveDisposable: Disposable? = null
    private var micDisposable: Disposable? = null

    /**
     * Identity-only objects passed as postAtTime tokens, so removeCallbacksAndMessages cancels
     * just one kind's pending restart.
     */
    private val pkRetryToken = Any()
    private val micRetryToken = Any()
    private val liveRetryToken = Any()

    /**
     * Unsynchronized list; the callbacks in this object iterate it on the main thread.
     */
    private val listeners = arrayListOf<HeartbeatListener>()
    fun addListener(listener: HeartbeatListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: HeartbeatListener) {
        // Removes a single occurrence, so a listener added twice must be removed twice.
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    /**
     * The interval is in seconds and the first request fires immediately; with interval 5,
     * requests go out at 0, 5, 10 s and so on.
     */
    fun startPKHeartBeat(interval: Long) {
        stopPKHeartBeat()
        Logger.log(TAG, "开始PK心跳：startPKHeartBeat($interval)")
        // flatMap subscribes to each tick's request without waiting for the previous one, so a
        // response slower than the interval can overlap the next request.
        pkDisposable = Observable.interval(0, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap { PKApi.pkHeartbeat() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.log(TAG, "PK心跳异常：${it}")
                    for (listener in listeners) {
                        // Any error ends the whole interval chain, which is why the heartbeat must
                        // be rebuilt rather than resumed.
                        listener.onHeartbeat(false, interval)
                    }
                    HeartbeatsPKNotification.getLazyInstance().notifyWithTime("PK心跳", it.message)
                    mainHandler.postAtTime({
                        // A failure at 12 s leads to a restart at about 13 s. The restart stops
                        // first and then sends a request immediately.
                        startPKHeartBeat(interval)
                    }, pkRetryToken, SystemClock.uptimeMillis() + 1000)
                },
                onComplete = {
                    Logger.log(TAG, "PK心跳结束")
                    HeartbeatsPKNotification.getLazyInstance().cancel()
                },
                onNext = {
                    Logger.log(TAG, "PK心跳：$it")
                    for (listener in listeners) {
                        listener.onHeartbeat(true, interval)
                    }
                    HeartbeatsPKNotification.getLazyInstance().notifyWithTime("PK心跳", JsonUtils.toJson(it))
                }
            )

    }

    fun stopPKHeartBeat() {
        // Works when nothing is running: a null or already disposed subscription skips dispose.
        if (pkDisposable?.isDisposed == false) {
            Logger.log(TAG, "停止PK心跳")
            pkDisposable?.dispose()
        }
        pkDisposable = null
        // Without this, a restart still pending from an earlier error would revive the heartbeat
        // after it was stopped.
        mainHandler.removeCallbacksAndMessages(pkRetryToken)
        HeartbeatsPKNotification.getLazyInstance().cancel()
    }

    /**
     * 连麦心跳
     * @param interval 心跳间隔
     * @param isMicWait 是否连麦等待（在等待列表），是则需要传true
     * @param isMicChat 是否已经同意连麦邀请，在同意连麦邀请中则需要传true
     */
    fun startLinkMicHeartBeat(
        interval: Long,
        isMicChat: Boolean,
        isMicWait: Boolean
    ) {
        stopLinkMicHeartBeat()
        Logger.log(TAG, "开始连麦心跳：startLinkMicHeartBeat($interval, $isMicChat, $isMicWait)")
        // The flags are captured here, so every tick and every retry sends the same values until a
        // new start.
        micDisposable = Observable.interval(0, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap { LinkMicApi.linkMicHeartbeat(isMicChat, isMicWait) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.log(TAG, "连麦心跳异常：${it}")
                    for (listener in listeners) {
                        listener.onHeartbeat(false, interval)
                    }
                    HeartbeatsMicNotification.getLazyInstance().notifyWithTime("连麦心跳", it.message)
                    mainHandler.postAtTime({
                        // The retry reuses the original flags and interval.
                        startLinkMicHeartBeat(interval, isMicChat, isMicWait)
                    }, micRetryToken, SystemClock.uptimeMillis() + 1000)
                },
                onComplete = {
                    Logger.log(TAG, "连麦心跳结束")
                    HeartbeatsMicNotification.getLazyInstance().cancel()
                },
                onNext = {
                    Logger.log(TAG, "连麦心跳：$it")
                    for (listener in listeners) {
                        listener.onHeartbeat(true, interval)
                    }
                    HeartbeatsMicNotification.getLazyInstance().notifyWithTime("连麦心跳", JsonUtils.toJson(it))
                }
            )

    }

    fun stopLinkMicHeartBeat() {
        if (micDisposable?.isDisposed == false) {
            Logger.log(TAG, "停止连麦心跳")
            micDisposable?.dispose()
        }
        micDisposable = null
        mainHandler.removeCallbacksAndMessages(micRetryToken)
        HeartbeatsMicNotification.getLazyInstance().cancel()
    }


    /**
     * 直播心跳
     */
    fun startLiveHeartbeats(vid: String, interval: Long = 10) {
        // The default interval is 10 seconds.
        stopLiveHeartbeats()
        Logger.log(TAG, "startLiveHeartbeats($vid)")
        liveStatus = LiveStatus.LIVING
        liveDisposable = Observable.interval(0, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap { LiveApi.liveHeartbeat(vid, liveStatus ?: LiveStatus.LIVING) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                for (listener in listeners) {
                    // Live results use onLiveHeartbeat, while PK and link-mic both use
                    // onHeartbeat, so listeners cannot tell those two apart.
                    listener.onLiveHeartbeat(false, interval)
                }
                Logger.log(TAG, "直播心跳异常：${it}")
                HeartbeatsLiveNotification.getLazyInstance().notifyWithTime("直播心跳", it.message)
                mainHandler.postAtTime({
                    // The retry restarts with the caller's interval.
                    startLiveHeartbeats(vid, interval)
                }, liveRetryToken, SystemClock.uptimeMillis() + 1000)
            }, onComplete = {
                Logger.log(TAG, "直播心跳结束")
                HeartbeatsLiveNotification.getLazyInstance().cancel()
            }, onNext = {
                Logger.log(TAG, "直播心跳：$it")
                HeartbeatsLiveNotification.getLazyInstance().notifyWithTime("直播心跳", JsonUtils.toJson(it))
                for (listener in listeners) {
                    // On success the notification is updated before the listeners are called,
                    // unlike the PK and link-mic handlers.
                    listener.onLiveHeartbeat(true, interval)
                }
            })
    }

    fun stopLiveHeartbeats() {
        if (liveDisposable?.isDisposed == false) {
            Logger.log(TAG, "停止直播心跳")
            liveDisposable?.dispose()
        }
        liveDisposable = null
        mainHandler.removeCallbacksAndMessages(liveRetryToken)
        HeartbeatsLiveNotification.getLazyInstance().cancel()
    }

    /**
     * 停止所有心跳
     */
    fun stopAllHeartbeats() {
        // Each stop also cancels that kind's pending restart, so no heartbeat comes back after
        // this call.
        Logger.log(TAG, "停止全部心跳")
        stopLiveHeartbeats()
        stopLinkMicHeartBeat()
        stopPKHeartBeat()
    }

    /**
     * Callbacks run on the main thread after every tick result or error.
     */
    interface HeartbeatListener {
        fun onHeartbeat(isSuccess: Boolean, interval: Long)
        fun onLiveHeartbeat(isSuccess: Boolean, interval: Long)
    }
}
