/*
 * Wraps one Agora RtcEngine for a call. init or initEngine creates the engine, joinChannel joins a
 * channel, and destroy tears everything down. Engine events are re-posted to the main looper
 * before they reach Listener, and a lost connection starts a 30-second timer that ends the call
 * unless the connection recovers first. The required order is: setCallback, then initialize for an
 * optional push URL, then init or initEngine, then joinChannel, then leaveChannel, then destroy.
 */
package rtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.AppConfigEntity
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

/**
 * 1 对 1 通话的音视频服务（声网）：初始化引擎、加入/离开频道、静音与免提，并把引擎事件回调给通话页。
 * 断网 30 秒未恢复时结束通话。
 */
class RtcService {

    /**
     * Engine events reach these methods on the main thread. onRtcInitFail, and an
     * onJoinChannelFail coming from joinChannel itself, run on the caller's thread instead.
     */
    interface Listener {
        fun onJoinChannelSuccess()
        fun onJoinChannelFail(err: Int)
        fun onRemoteOffline()
        fun onConnectionLost()
        fun onEndCall()
        fun onKicked()
        fun onRtcInitFail()
        fun onNetworkQuality(localQuality: Boolean, quality: Int)
        fun onConnectionStateChanged(state: Int, reason: Int)
        fun onRtcStatus(cpuAppUsage: Int, cpuTotalUsage: Int, txBytes: Int, rxBytes: Int)
    }

    companion object {
        private const val TAG = "RtcService"

        /**
         * 断网后等待恢复的时间
         */
        private const val RECONNECT_TIMEOUT = 30_000L
    }

    /**
     * A main-looper Handler. It delivers the re-posted engine events and runs the delayed end-call
     * task.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var listener: Listener? = null
    /**
     * Invoked only after an engine was created successfully.
     */
    private var onEngineReady: (() -> Unit)? = null
    private var engine: RtcEngine? = null
    /**
     * Read when the join succeeds, so it must be set through initialize before joinChannel.
     */
    private var pushUrl: String? = null
    /**
     * Set only by initEngine. It stays null for voice calls, so setupRemoteVideo does nothing
     * there.
     */
    private var remoteContainer: ViewGroup? = null
    private var warningShowing = false

    /**
     * One shared instance, so that removeCallbacks can cancel exactly this pending end-call task.
     */
    private val endCallRunnable = Runnable { listener?.onEndCall() }

    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            handler.post {
                // Publishes to pushUrl only when it is neither null nor empty. The false argument
                // turns off transcoding.
                pushUrl?.takeIf { it.isNotEmpty() }?.let { engine?.addPublishStreamUrl(it, false) }
                listener?.onJoinChannelSuccess()
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // Each remote join replaces the remote view with a new one for that uid.
            handler.post { setupRemoteVideo(uid) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            handler.post { listener?.onRemoteOffline() }
        }

        override fun onConnectionLost() {
            handler.post {
                listener?.onConnectionLost()
                // Removing before posting restarts the 30-second window on every loss instead of
                // stacking timers. For example, losses at 0 s and 10 s end the call at 40 s.
                handler.removeCallbacks(endCallRunnable)
                handler.postDelayed(endCallRunnable, RECONNECT_TIMEOUT)
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            handler.post {
                if (Constants.CONNECTION_STATE_CONNECTED == state) {
                    // Reaching the connected state cancels any pending end-call task.
                    handler.removeCallbacks(endCallRunnable)
                }
                if (Constants.CONNECTION_CHANGED_BANNED_BY_SERVER == reason) {
                    // A server ban calls onKicked, and onConnectionStateChanged below still runs
                    // afterwards.
                    listener?.onKicked()
                }
                listener?.onConnectionStateChanged(state, reason)
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // uid 0 为本地用户
            handler.post { listener?.onNetworkQuality(0 == uid, maxOf(txQuality, rxQuality)) }
        }

        override fun onRtcStats(stats: RtcStats) {
            handler.post {
                // toInt() drops any fractional part of the CPU figures.
                listener?.onRtcStatus(stats.cpuAppUsage.toInt(), stats.cpuTotalUsage.toInt(), stats.txBytes, stats.rxBytes)
            }
        }

        override fun onError(err: Int) {
            // This log runs on the thread that delivered the error, not on the main thread.
            AppLogger.log(TAG, "onError($err)")
            // Only these two error codes reach the listener. All other errors are only logged.
            if (Constants.ERR_JOIN_CHANNEL_REJECTED == err || Constants.ERR_INVALID_CHANNEL_NAME == err) {
                handler.post { listener?.onJoinChannelFail(err) }
            }
        }
    }

    /**
     * Separate overloads, so the listener and the ready callback can be set independently.
     */
    fun setCallback(listener: Listener) {
        this.listener = listener
    }

    /**
     * 引擎创建完成后回调
     */
    fun setCallback(onEngineReady: () -> Unit) {
        this.onEngineReady = onEngineReady
    }

    /**
     * @param pushUrl 加入频道后旁路推流的地址，可为空
     */
    fun initialize(pushUrl: String?) {
        // Only stores the URL. Publishing happens later, in onJoinChannelSuccess.
        this.pushUrl = pushUrl
    }

    /**
     * 语音通话：只开音频
     */
    fun init(context: Context, config: AppConfigEntity?) {
        // Uses agoraSoloAppID from config. A null config or id becomes "". When creation fails,
        // onEngineReady is not invoked.
        if (createEngine(context, config?.agoraSoloAppID)) {
            // Video is disabled, so the call is audio only.
            engine?.disableVideo()
            onEngineReady?.invoke()
        }
    }

    /**
     * 视频通话：本地画面放入 [localContainer]，对方加入后画面放入 [remoteContainer]
     */
    fun initEngine(context: Context, appId: String?, localContainer: ViewGroup, remoteContainer: ViewGroup) {
        // On failure, onRtcInitFail has already fired, and neither the containers nor
        // onEngineReady are touched.
        if (!createEngine(context, appId)) {
            return
        }
        // Stored before the join so a later onUserJoined can render into it.
        this.remoteContainer = remoteContainer
        engine?.enableVideo()
        val localView = RtcEngine.CreateRendererView(context)
        // Old views are cleared so that only one local renderer stays in the container.
        localContainer.removeAllViews()
        localContainer.addView(localView)
        // uid 0 marks the local user's canvas. RENDER_MODE_HIDDEN crops the video to fill the
        // view.
        engine?.setupLocalVideo(VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        onEngineReady?.invoke()
    }

    private fun createEngine(context: Context, appId: String?): Boolean {
        return try {
            // Uses the application context and turns a null appId into "". A previous engine
            // reference is simply overwritten.
            engine = RtcEngine.create(context.applicationContext, appId ?: "", eventHandler)
            // The communication profile is chosen for one-to-one calls.
            engine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            true
        } catch (e: Exception) {
            AppLogger.log(TAG, "createEngine: ${e.message}")
            listener?.onRtcInitFail()
            false
        }
    }

    private fun setupRemoteVideo(uid: Int) {
        // For voice calls, where no container was stored, no remote view is created.
        val container = remoteContainer ?: return
        val remoteView = RtcEngine.CreateRendererView(container.context)
        // Clearing the container first keeps a single remote renderer when users rejoin.
        container.removeAllViews()
        container.addView(remoteView)
        engine?.setupRemoteVideo(VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    fun joinChannel(token: String?, channel: String?) {
        // uid 0 lets the SDK assign the uid. A missing engine gives -1, which is then reported as
        // a join failure.
        val result = engine?.joinChannel(token, channel, "", 0) ?: -1
        // A negative return means the join failed at once. The asynchronous errors arrive later
        // through onError.
        if (result < 0) {
            listener?.onJoinChannelFail(result)
        }
    }

    fun leaveChannel() {
        // Cancels a pending end-call first, so it cannot fire after the user has left.
        handler.removeCallbacks(endCallRunnable)
        engine?.leaveChannel()
    }

    fun muteLocalAudio(mute: Boolean) {
        engine?.muteLocalAudioStream(mute)
    }

    fun setSpeakerphone(enable: Boolean) {
        engine?.setEnableSpeakerphone(enable)
    }

    fun switchCamera() {
        engine?.switchCamera()
    }

    /**
     * 违规警告：警告显示期间停止发送本地画面，计时结束后恢复
     */
    fun beforeWarningShown() {
        // Stops sending local video when a warning is shown. It is resumed only through
        // afterWarningTimeout.
        engine?.muteLocalVideoStream(true)
    }

    fun startWarningTimer() {
        // While this flag is true, afterWarningTimeout keeps the local video muted.
        warningShowing = true
    }

    fun stopWarningTimer() {
        warningShowing = false
    }

    fun afterWarningTimeout() {
        // Unmutes only when stopWarningTimer has cleared the flag. If startWarningTimer is still
        // active, the video stays muted.
        if (!warningShowing) {
            engine?.muteLocalVideoStream(false)
        }
    }

    /**
     * 释放本地画面与对方画面
     */
    fun release() {
        // Stops the preview and drops the remote views, but keeps the engine and the channel
        // state.
        engine?.stopPreview()
        remoteContainer?.removeAllViews()
    }

    fun destroy() {
        // Removes every pending post, including the end-call timer, so no listener callback runs
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        listener = null
        onEngineReady = null
        // Only the references are cleared here. The SDK's static destroy below tears down the
        // engine, so init or initEngine must run again before further use.
        engine = null
        RtcEngine.destroy()
    }
}
