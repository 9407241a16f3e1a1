/*
 * Switches the anchor between ordinary pushing through pusher and RTC-engine sessions for mic
 * linking or PK, with pusherStat recording the current mode. prepareLinkMic and preparePk set the
 * mode and prepare rtcEngine with the push URL and views. They also register this class as the
 * engine's callback and stop the pusher, keeping only its camera preview. resetConnection reverses
 * this: it releases the engine, reinitialises and restarts pusher, and stops both heartbeats.
 * Between ON_CREATE and ON_DESTROY, a one-second monitor builds a status from pusherStat, then
 * reports resumed or paused pushing to applyController and posts the status to AnchorNotification.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.live.notification.AnchorNotification
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import liveroom.LiveRoomCallback
import rtcengine.RTCEngineCallback
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
abstract class PusherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) : BaseStudioManager(applicationContext, storeOwner), RTCEngineCallback {

    /**
     * 推流参数
     */
    var streamerParams: StreamerParams? = null

    /**
     * 房间事件回调
     */
    var applyController: LiveRoomCallback? = null

    /**
     * 主播状态
     */
    var pusherStat = PusherStat.NONE


    /**
     * An RTC error sends the anchor back to normal live pushing; the toast text shows "null" when
     * msg is null, through Kotlin string templating.
     */
    override fun onRTCError(rtcEngineType: RTCEngineType, msg: String?) {
        resetConnection()
        ToastUtil.show(EVBaseNetworkClient.instanceLazy, "RTC出错：$msg")
    }

    override fun prepareLinkMic() {
        pusherStat = PusherStat.MIC
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.MIC)

        rtcEngine?.prepare(
            streamerParams?.pushUrl,
            previewView,
            playerView
        )
        rtcEngine?.setCallback(this)
        // prepare was given the same push URL, so the regular pusher stops pushing here and only
        // keeps the local camera preview on the preview's video view.
        pusher?.stopPusher()
        pusher?.startCameraPreview(
            previewView?.getTXCloudVideoView()
        )
    }

    override fun resetConnection() {
        // The state becomes LIVE, not NONE, whichever mode was active, so the monitor reports live
        // pushing after any reset, including one triggered by onRTCError.
        pusherStat = PusherStat.LIVE
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)

        rtcEngine?.stop()
        rtcEngine?.release()

        // The pusher is initialised again before startPusher, after prepareLinkMic or preparePk
        // stopped it.
        pusher?.init(appContext)
        pusher?.startPusher()

        // Both heartbeats are stopped here, so one reset ends either a mic session or a PK
        // session.
        HeartbeatsManager.stopLinkMicHeartBeat()
        LogUtil.log("HeartbeatsManager", "switchToNormal")
        HeartbeatsManager.stopPKHeartBeat()
    }

    override fun preparePk() {
        pusherStat = PusherStat.PK
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)

        rtcEngine?.prepare(
            streamerParams?.pushUrl,
            previewView,
            playerView
        )
        rtcEngine?.setCallback(this)
        pusher?.stopPusher()
        pusher?.startCameraPreview(
            previewView?.getTXCloudVideoView()
        )

        // resetConnection is what stops this heartbeat again.
        HeartbeatsManager.startPKHeartBeat(5)
    }

    /**
     * PK 画面：单屏或左右分屏
     */
    fun switchPkMode(isDouble: Boolean, onSwitched: () -> Unit) {
        // true selects the two-sided PK layout with PK preview mode, false the single layout with
        // PK_SINGLE_MODE; pusherStat stays PK either way, and onSwitched runs synchronously
        // afterwards.
        if (isDouble) {
            rtcEngine?.switchDoublePkMode()
            previewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
        } else {
            rtcEngine?.switchSinglePkMode()
            previewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK_SINGLE_MODE)
        }
        onSwitched()
    }

    private var monitorDisposable: Disposable? = null

    /**
     * 定时更新日志，并检查极端情况下两端推流都中断了，给主播做提示
     */
    private fun startPusherMonitor() {
        // These are written on the io thread in doOnNext and read on the main thread in onNext, so
        // each post carries the latest tick's values.
        var title = "状态：未知"
        var message: String? = null
        // interval emits its first tick immediately, then one per second until the disposable is
        // disposed.
        monitorDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                pusher?.isPushing()
                when (pusherStat) {
                    PusherStat.NONE -> {
                        title = "未开播"
                        message = ""
                    }
                    PusherStat.LIVE -> {
                        title = "直播中，推流引擎：腾讯"
                        message = pusher?.status
                    }
                    PusherStat.MIC -> {
                        title = "连麦中，引擎：${rtcEngine?.getEngineType()?.label}"
                        message = rtcEngine?.status
                    }
                    PusherStat.PK -> {
                        title = "PK中，引擎：${rtcEngine?.getEngineType()?.label}"
                        message = rtcEngine?.status
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {

            }, onComplete = {

            }, onNext = {
                var isPushing = false
                if (pusher?.isPushing() == true || rtcEngine?.isPushing() == true) {
                    isPushing = true
                }
                LogUtil.log(
                    "PusherMonitor",
                    "mILiveEngine?.isPushing() = ${pusher?.isPushing()}  mIRTCEngine?.isPushing() = ${rtcEngine?.isPushing()}"
                )
                if (isPushing) applyController?.onPushResumed() else applyController?.onPushPaused()
                AnchorNotification.getInstance().postStatus(title, message)
            }
            )
    }

    private fun stopPusherMonitor() {
        // Disposes only a subscription that exists and is still active.
        if (monitorDisposable != null && monitorDisposable?.isDisposed == false) {
            monitorDisposable?.dispose()
        }
    }

    /**
     * super runs first so the base class handles the event before the monitor starts on ON_CREATE
     * or is disposed on ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                startPusherMonitor()
            }
            Lifecycle.Event.ON_DESTROY -> {
                stopPusherMonitor()
            }
            else -> {
            }
        }
    }
}
