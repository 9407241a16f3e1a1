/*
 * Wraps one TXLivePusher as a LivePusher. init applies a fixed push config and registers this
 * object as the push listener along with a custom video processor; startPusher then pushes to the
 * stored RTMP URL. SDK callbacks drive the state. onPushEvent sets pushing and stops the retry
 * loop on event 1002. On -1307, 3001 or 3005 it clears pushing and starts a loop that calls
 * startPusher every 5 seconds until a start returns 0 or 1002 arrives. onNetStatus rebuilds the
 * status text from lastError, the local flags and the SDK's bundle.
 */
package com.brivatix.live.pusher

import android.content.Context
import android.os.Bundle
import com.brivatix.live.beauty.TXVideoCustomProcess
import com.prirara.furo.pusher.AppContextHolder
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import util.LicenseConfig
import log.Logger
import java.util.concurrent.TimeUnit

class TXLiveEngine private constructor() : LivePusher, ITXLivePushListener {

    companion object {
        private val TAG = TXLiveEngine::class.java.simpleName
        /**
         * Built once on first access. The constructor creates TXLivePusher from the app context,
         * so AppContextHolder must hold it before instance is first read.
         */
        private val instanceLazy = lazy { TXLiveEngine() }
        val instance by instanceLazy
    }

    private val licenseKey = LicenseConfig.licenseKey()
    private val licenseUrl = LicenseConfig.licenseUrl()
    private val applicationContext: Context by lazy { AppContextHolder.getAppContext() }
    private val beautyProcess = TXVideoCustomProcess.instance
    private val pusher = TXLivePusher(applicationContext)
    private val config = TXLivePushConfig()

    override var status: String? = null
        private set
    private var rtmpUrl: String? = null
    private var lastError: String? = null
    private var muted = false
    private var flashOn = false
    /**
     * This flag is set only from SDK events, failed starts, stopPusher and release, never from
     * pusher.isPushing. Both the retry loop and isPushing read it.
     */
    private var pushing = false
    /**
     * Handle of the running retry loop. It is null until the first startLooper and keeps a
     * disposed handle after stopLooper.
     */
    private var disposable: Disposable? = null

    //每 5 秒检查推流状态，未在推流时重新推流
    private fun startLooper() {
        // Any earlier loop is disposed first, so only one interval runs even when 3001 and 3005
        // arrive back to back.
        stopLooper()
        // The first tick comes after 2 seconds, then one every 5 seconds. The stream has no
        // practical end, so only dispose stops it. Ticks move to the main thread before
        // startPusher runs.
        disposable = Observable.interval(2, 5, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onComplete = {},
                        onNext = {
                            Logger.instance.log(TAG, "mTXLivePusher.isPushing = ${pusher.isPushing} " +
                                    "  isStreamPushing = $pushing")
                            if (!pushing) startPusher()
                        }
                )
    }

    private fun stopLooper() {
        // Disposal is skipped when no loop exists or it is already disposed. The field is not
        // reset to null.
        if (disposable?.isDisposed == false) disposable?.dispose()
    }

    override fun setRtmpUrl(url: String?) {
        Logger.instance.log(TAG, "setRtmpURL($url)")
        rtmpUrl = url
    }

    override fun stopPusher() {
        Logger.instance.log(TAG, "stopPusher()")
        stopLooper()
        pusher.stopPusher()
        // pushing is cleared directly here, with no SDK event awaited. The loop is stopped first
        // so it cannot restart the push.
        pushing = false
    }

    override fun switchCamera() {
        pusher.switchCamera()
        // The flag is reset to off after a switch without querying the SDK.
        flashOn = false
    }

    override fun toggleFlash(on: Boolean): Boolean {
        val turnedOn = pusher.turnOnFlashLight(on)
        // A successful turn-on gives true and a failed one gives false. A successful turn-off
        // gives false, and a failed one gives true because the light is treated as still lit.
        flashOn = if (on) turnedOn else !turnedOn
        return turnedOn
    }

    override fun startPusher(): Int {
        Logger.instance.log(TAG, "startPusher  mRtmpURL = $rtmpUrl")
        // Surrounding whitespace is trimmed from the URL; a null URL is passed on as null.
        val result = pusher.startPusher(rtmpUrl?.trim())
        when (result) {
            // The start was accepted and the loop is stopped, but pushing stays false until event
            // 1002 sets it.
            0 -> {
                Logger.instance.log(TAG, "startRTMPPush: license 校验成功")
                stopLooper()
            }
            -5 -> {
                Logger.instance.log(TAG, "startRTMPPush: license 校验失败")
                // Stored in lastError so the next onNetStatus shows it in the status text.
                lastError = "license 校验失败，错误码：$result"
                pushing = false
            }
            else -> {
                Logger.instance.log(TAG, "startRTMPPush: 推流失败，错误码：$result")
                lastError = "推流失败，错误码：$result"
                pushing = false
            }
        }
        Logger.instance.log(TAG, "mTXLivePusher.isPushing = ${pusher.isPushing}")
        // A failed start can leave the SDK pushing. It is stopped here so the SDK matches the
        // pushing flag, and a running loop retries on its next tick.
        if (pusher.isPushing && result != 0) {
            Logger.instance.log(TAG, "stopPusher()")
            pusher.stopPusher()
        }
        return result
    }

    override fun setMute(mute: Boolean) {
        Logger.instance.log(TAG, "setMute($mute)")
        muted = mute
        pusher.setMute(mute)
    }

    override fun init(context: Context) {
        // A live push is stopped before the licence and config are reapplied. The retry loop is
        // left running.
        if (pusher.isPushing) pusher.stopPusher()
        Logger.instance.log(TAG, "init($context)")
        TXLiveBase.getInstance().setLicence(context, licenseKey, licenseUrl)
        lastError = null
        config.apply {
            //是否开启耳返功能
            enableAudioEarMonitoring(true)
            //设置 SDK 是使用单声道还是双声道编码
            setAudioChannels(1)
            //设置 SDK 推流时的视频动态码率
            setAutoAdjustBitrate(true)
            //视频一开始的码率
            setVideoBitrate(1000)
            //设置自动调整码率时 SDK 允许的最大码率
            setMaxVideoBitrate(1200)
            //设置自动调整码率时 SDK 允许的最小码率
            setMinVideoBitrate(800)
            //设置 SDK 麦克风的采样率
            setAudioSampleRate(48000)
            //设置 SDK 的视频采集帧率
            setVideoFPS(20)
            //设置是否开启手势缩放功能
            setEnableZoom(false)
            //设置是否开启触摸聚焦功能
            setTouchFocus(false)
            // Only widths 540 and 720 set a resolution and a quality level. Any other width keeps
            // the config's existing resolution.
            when (AppContextHolder.getVideoSize().width) {
                540 -> {
                    //设置视频分辨率
                    setVideoResolution(1)
                    //设置画质档位
                    pusher.setVideoQuality(2, true, true)
                }
                720 -> {
                    //设置视频分辨率
                    setVideoResolution(5)
                    //设置画质档位
                    pusher.setVideoQuality(3, true, true)
                }
                else -> {}
            }
        }
        pusher.setConfig(config)
        //开启镜像翻转功能
        pusher.setMirror(true)
        //用于完成对视频帧的自定义处理
        pusher.setVideoProcessListener(beautyProcess)
        //TXLivePusher 的事件回调
        pusher.setPushListener(this)
    }

    /**
     * Called by the SDK with network stats. A null bundle prints "null" for most fields and 0 for
     * width and height, because of the elvis defaults.
     */
    override fun onNetStatus(param: Bundle?) {
        Logger.instance.log(TAG, "onNetStatus($param)")
        val buffer = StringBuffer()
        // lastError is null before any error, a failure message after a failed start, or "开始推流"
        // after event 1002.
        buffer.append("状态:").append(lastError).append("\n")
        buffer.append("推流状态:").append(isPushing()).append("\n")
        buffer.append("麦克风静音:").append(isMuted()).append("\n")
        buffer.append("CPU使用率:").append(param?.getString("CPU_USAGE")).append("\n")
        buffer.append("视频宽x高:").append(param?.getInt("VIDEO_WIDTH")
                ?: 0).append(" x ").append(param?.getInt("VIDEO_HEIGHT")
                ?: 0).append("\n")
        buffer.append("网络数据接收速度:").append(param?.getInt("NET_SPEED")).append("\n")
        buffer.append("视频帧率:").append(param?.getInt("VIDEO_FPS"))
                .append("\t┃\t")
        buffer.append("视频码率:").append(param?.getInt("VIDEO_BITRATE"))
                .append("\t┃\t")
        buffer.append("音频码率:").append(param?.getInt("AUDIO_BITRATE"))
                .append("\n")
        buffer.append("音频缓冲区:").append(param?.getInt("AUDIO_CACHE"))
                .append("\t┃\t")
        buffer.append("视频缓冲区：")
                .append(param?.getInt("VIDEO_CACHE")).append("\n")
        buffer.append("连接的服务器IP:").append(param?.getString("SERVER_IP"))
        status = buffer.toString()
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        Logger.instance.log(TAG, "onPushEvent($event, $param)")
        when (event) {
            // This is the only place pushing becomes true.
            1002 -> {
                pushing = true
                lastError = "开始推流"
                stopLooper()
            }
            -1307,
            3001,
            3005 -> {
                // These events count as a lost push and restart the retry loop. Every other event
                // is only logged.
                pushing = false
                startLooper()
            }
        }
    }

    override fun release() {
        // The loop is stopped first so no tick can restart the push during teardown. The preview
        // is then stopped with its last frame cleared.
        stopLooper()
        pusher.stopRecord()
        pusher.stopScreenCapture()
        if (pusher.isPushing) pusher.stopPusher()
        pushing = false
        pusher.stopCameraPreview(true)
    }

    override fun isPushing(): Boolean {
        // Returns the event-driven flag, so it can lag pusher.isPushing until event 1002 arrives.
        return pushing
    }

    override fun stopCameraPreview(isNeedClearLastImg: Boolean) {
        pusher.stopCameraPreview(isNeedClearLastImg)
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun isFlashOn(): Boolean {
        return flashOn
    }

    override fun startCameraPreview(cameraView: TXCloudVideoView?) {
        pusher.startCameraPreview(cameraView)
    }
}
