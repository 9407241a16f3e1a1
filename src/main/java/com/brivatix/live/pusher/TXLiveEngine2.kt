/*
 * Wraps one RTMP pusher from the live SDK behind the LivePusher interface and keeps its state in
 * plain fields that the other methods read and write. Call setRtmpUrl and init first, then
 * setCameraPreview2 to bind a view and start the camera, then startPusher2 to begin streaming. The
 * pushing flag is driven by SDK push events rather than by return codes. An interrupt event starts
 * a retry loop on the main thread that calls startPusher2 until event 1002 reports pushing again.
 * onNetStatus formats the SDK's statistics into text that getStatus hands back.
 */
package com.brivatix.live.pusher

import android.content.Context
import android.os.Bundle

import com.brivatix.live.beauty.CustomV2TXLivePusherObserver
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView

import com.prirara.furo.pusher.AppContextHolder

import util.LicenseConfig
import log.Logger

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * The constructor is private, so the companion's lazy value is the only place an engine is
 * created.
 */
class TXLiveEngine2 private constructor() : LivePusher, ITXLivePushListener {

    /**
     * The licence URL and key are read once, when the engine is constructed, and are applied later
     * in init.
     */
    private val licenceUrl: String = LicenseConfig.getLicenceUrl()
    private val licenceKey: String = LicenseConfig.getLicenceKey()
    private var rtmpUrl: String? = null
    private var status: String? = null
    private var lastError: String? = null

    /**
     * This flag becomes true only on push event 1002. A successful startPush return does not set
     * it, so the retry loop keeps firing until the SDK confirms the stream.
     */
    private var pushing: Boolean = false
    private var looperDisposable: Disposable? = null
    private val applicationContext by lazy {
        AppContextHolder.getContext()
    }
    private val beauty: CustomV2TXLivePusherObserver by lazy { CustomV2TXLivePusherObserver.getInstanceHolder() }


    private var muted: Boolean = false
    private var flashLightOn = false

    /**
     * Created together with the engine in RTMP mode, which forces the lazy applicationContext at
     * construction time. The same pusher instance serves every call.
     */
    private val livePusher: V2TXLivePusher =
        V2TXLivePusherImpl(applicationContext, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP)


    // Retries starting the push every 5 s (first after 2 s) until the stream is pushing again.
    private fun startLooper() {
        // Disposing any earlier subscription first means repeated interrupt events never stack
        // several loops on top of each other.
        stopLooper()
        // Ticks arrive 2 s after subscribing and then every 5 s, at 2, 7, 12 s and so on. The take
        // call sets no practical limit, so the loop ends only through stopLooper, including the
        // call startPusher2 makes on success.
        looperDisposable = Observable.interval(2, 5, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onNext = {
                        Logger.d(TAG, "mTXLivePusher.isPushing = " + livePusher.isPushing() + "   isStreamPushing = " + pushing)
                        if (!pushing) {
                            startPusher2()
                        }
                    },
                    onError = {

                    },
                    onComplete = {

                    }
            )
    }

    private fun stopLooper() {
        // The disposed object stays in the field. The isDisposed check makes a second call do
        // nothing.
        if (looperDisposable != null && !looperDisposable!!.isDisposed) {
            looperDisposable?.dispose()
        }
    }

    override fun isPushing(): Boolean {
        Logger.d(TAG, "isPushing()")
        return pushing
    }

    override fun setRtmpUrl(url: String?) {
        Logger.d(TAG, "setRtmpURL($url)")
        rtmpUrl = url
    }

    override fun stopPusher3() {
        Logger.d(TAG, "stopPusher()")
        stopLooper()
        livePusher.stopPush()
        // The flag is cleared here directly, because a manual stop does not wait for a push event.
        pushing = false
    }

    override fun switchCamera2() {
        Logger.d(TAG, "switchCamera()")
        // Switches to whichever camera is not currently active. The torch flag is cleared, so
        // isFlashLightOn reports off after every switch.
        livePusher.deviceManager.switchCamera(!livePusher.deviceManager.isFrontCamera)
        flashLightOn = false
    }

    override fun stopCameraPreview2(playCny: Boolean) {
        Logger.d(TAG, "stopCameraPreview($playCny)")
        livePusher.stopScreenCapture()
    }


    override fun turnOnFlashLight2(state: Boolean): Boolean {
        Logger.d(TAG, "turnOnFlashLight($state)")
        var result = livePusher.deviceManager.enableCameraTorch(state)
        // If the call returns true, the flag takes the requested state. If it returns false, the
        // flag is the opposite of the request. For example, state=false with result=false leaves
        // flashLightOn true.
        flashLightOn = if (state) {
            result
        } else {
            !result
        }
        return result
    }


    override fun startPusher2(): Int {
        Logger.d(TAG, "startPusher()")
        var rtmpUrl = this.rtmpUrl
        Logger.d(TAG, "startPusher  mRtmpURL = $rtmpUrl")
        // A null URL is passed through as null. Otherwise surrounding whitespace is trimmed first.
        var result = livePusher.startPush(rtmpUrl?.trim())
        when (result) {
            // Code 0 starts the microphone and stops the retry loop but leaves pushing unchanged.
            // Codes -5 and all others store a message in lastError, which appears in the next
            // onNetStatus text.
            0 -> {
                Logger.d(TAG, "startRTMPPush: license 校验成功")
                livePusher.startMicrophone()
                stopLooper()
            }
            -5 -> {
                Logger.d(TAG, "startRTMPPush: license 校验失败")
                lastError = "license 校验失败，错误码：$result"
                pushing = false
            }
            else -> {
                Logger.d(TAG, "startRTMPPush: 推流失败，错误码：$result")
                lastError = "推流失败，错误码：$result"
                pushing = false
            }
        }
        return result
    }


    override fun muteLocalAudio2(mute: Boolean) {
        Logger.d(TAG, "muteLocalAudio($mute)")
        muted = mute
        // The flag is kept so isMuted and the status text can report it. Muting works by stopping
        // the microphone capture.
        if (muted) {
            livePusher.stopMicrophone()
        } else {
            livePusher.startMicrophone()
        }
    }


    override fun init(context: Context) {
        Logger.d(TAG, "init($context)")
        // The licence is registered before any pusher configuration runs.
        TXLiveBase.getInstance().setLicence(context, licenceUrl, licenceKey)
        lastError = null
        livePusher.deviceManager.enableCameraTorch(false)
        livePusher.deviceManager.enableCameraAutoFocus(false)
        var config = V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720)
        livePusher.setVideoQuality(config)
        livePusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
        livePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto)
        // Custom capture plus custom 2D-texture processing means frames go through the observer
        // installed on the last line of init, which receives the SDK's callbacks.
        livePusher.enableCustomVideoCapture(true)
        livePusher.audioEffectManager.enableVoiceEarMonitor(true)
        livePusher.enableCustomVideoProcess(
            true,
            V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
            V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture
        )
        livePusher.setObserver(beauty)
    }


    override fun setCameraPreview2(videoView: TXCloudVideoView?) {
        Logger.d(TAG, "setCameraPreview($videoView)")
        livePusher.setRenderView(videoView)
        // Passing true asks the SDK to open the front camera.
        livePusher.startCamera(true)
    }

    override fun onNetStatus(status: Bundle?) {
        Logger.d(TAG, "onNetStatus($status)")
        // If the bundle is null, width and height print as 0 and the other numeric fields print as
        // null. When the bundle exists but a key is missing, getInt yields 0.
        val sb = StringBuffer()
        sb.append("状态:").append(lastError).append("\n")
                .append("推流状态:").append(isPushing()).append("\n")
                .append("麦克风静音:").append(isMuted()).append("\n")
                .append("CPU使用率:").append(status?.getString("CPU_USAGE")).append("\n")
                .append("视频宽x高:").append(status?.getInt("VIDEO_WIDTH") ?: 0).append(" x ")
                .append(status?.getInt("VIDEO_HEIGHT") ?: 0).append("\n")
                .append("网络数据接收速度:").append(status?.getInt("NET_SPEED")).append("\n")
                .append("视频帧率:").append(status?.getInt("VIDEO_FPS")).append("\t┃\t")
                .append("视频码率:").append(status?.getInt("VIDEO_BITRATE")).append("\t┃\t")
                .append("音频码率:").append(status?.getInt("AUDIO_BITRATE")).append("\n")
                .append("音频缓冲区:").append(status?.getInt("AUDIO_CACHE")).append("\t┃\t")
                .append("视频缓冲区：").append(status?.getInt("VIDEO_CACHE")).append("\n")
                .append("连接的服务器IP:").append(status?.getString("SERVER_IP"))
        // Only stored. getStatus returns the latest snapshot, or null before the first callback.
        this.status = sb.toString()
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        Logger.d(TAG, "onPushEvent($event, $param)")
        when (event) {
            // Push interrupted: mark as stopped and keep retrying
            -1307, 3005, 3001 -> {
                // Events not listed here leave both the flag and the loop untouched.
                pushing = false
                startLooper()
            }
            // This is the only place pushing becomes true. It also overwrites lastError with a
            // started message and ends the retry loop.
            1002 -> {
                pushing = true
                lastError = "开始推流"
                stopLooper()
            }
        }
    }

    override fun release() {
        Logger.d(TAG, "release()")
        stopLooper()
        livePusher.stopScreenCapture()
        // The SDK's isPushing returns an Int, with 1 meaning a push is active, so stopPush runs
        // only in that case.
        if (1 == livePusher.isPushing()) {
            livePusher.stopPush()
        }

    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun getStatus(): String? {
        return status
    }

    override fun isFlashLightOn(): Boolean {
        return flashLightOn
    }


    companion object {
        /**
         * Built on first access and shared afterwards.
         */
        private val instance = lazy {
            TXLiveEngine2()
        }

        private val TAG = TXLiveEngine2::class.java.simpleName

    }
}
