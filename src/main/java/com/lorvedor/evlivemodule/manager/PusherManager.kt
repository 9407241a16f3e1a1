/*
 * Runs the anchor side of a live studio on top of PusherRTCManager. A broadcast starts with
 * startLive, which creates the studio and reports its vid, push URL and message address. startPush
 * then takes those values as StreamerParams, connects messaging and starts the pusher. stopLive
 * asks the server to close the studio and then tears down the pusher, the RTC engine and the
 * heartbeats. The stored streamerParams supplies the vid for stopLive, studioId and the mic calls,
 * so those depend on startPush having run first.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.live.pusher.view.PusherPreviewView
import com.renrovia.common.util.LogUtil
import com.prirara.furo.pusher.AppContextHolder

class PusherManager(
    applicationContext: Context,
    storeOwner: ViewModelStoreOwner
) : PusherRTCManager(applicationContext, storeOwner) {

    init {
        // The pusher is initialised once, when the manager is built, so preview and push calls
        // later can use it.
        pusher?.init(applicationContext)
    }

    companion object

    /**
     * Called only from stopLive's success path.
     */
    private fun stopPush() {
        pusher?.stopPusher()
        rtcEngine?.leaveChannel()
        rtcEngine?.release()
        LogUtil.log("HeartbeatsManager", "stopPush()")

        // Heartbeats stop after the pusher and the RTC engine are shut down, so the server stops
        // hearing from a studio that no longer pushes.
        HeartbeatsManager.stopAllHeartbeats()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Destroy only stops the pusher. The RTC engine and the heartbeats are released
                // only by stopPush.
                pusher?.stopPusher()
            }

            else -> {}
        }
    }

    fun setPreviewView2(view: PusherPreviewView?) {
        previewView = view
        pusher?.startCameraPreview(view?.getTXCloudVideoView())
    }

    /**
     * Mute is written to three places: the global holder, the RTMP pusher and the local RTC audio.
     */
    fun setMute(mute: Boolean) {
        AppContextHolder.setMuted(mute)
        pusher?.setMute(mute)
        rtcEngine?.muteLocalAudio(mute) {}
    }

    /**
     * 开始直播
     */
    fun startLive(
        title: String,
        livePermission: LivePermission,
        price: String,
        extra1: String?,
        extra2: String?,
        enableRecord: Boolean,
        enableChat: Boolean,
        successListener: (vid: String?, pushUrl: String?, ip: String?, port: String?) -> Unit,
        failListener: (msg: String) -> Unit,
        errorListener: (t: Throwable) -> Unit
    ) {
        // These locals are captured by the callbacks below. The success callback reports vid and
        // pushUrl as set by the first callback, and they stay null if that callback has not run.
        var ip: String? = null
        var port: String? = null
        var vid: String? = null
        var pushUrl: String? = null
        liveModel.startLive(title, price, livePermission,
            extra1, extra2, enableRecord, enableChat, { e ->
                vid = e.vid
                pushUrl = e.pushUrl
            }, {
                ip = it.hcsIp
                port = it.hcsPort
                // Success is reported from the second callback, once the message-server ip and
                // port are known.
                successListener.invoke(vid, pushUrl, ip, port)
            }, { msg, throwable ->
                msg?.let { failListener.invoke(it) }
                // A failure can invoke failListener, errorListener, both or neither, depending on
                // which values are non-null.
                throwable?.let { errorListener.invoke(it) }
            })
    }

    /**
     * 开始推流
     */
    fun startPush(any: Any, streamerParams: StreamerParams): Boolean {
        this.streamerParams = streamerParams
        val vid = streamerParams.vid
        val pushUrl = streamerParams.pushUrl
        val ip = streamerParams.ip
        val port = streamerParams.port

        applyController?.onLiveStarted(vid)
        // The sender is set up even without an address; the looper connects only when
        // both ip and port are non-empty.
        registerMessageMonitor()
        sender.join(any, vid, ip, port)

        if (ip.isNotEmpty() && port.isNotEmpty()) {
            looper.updateAndStart(any, vid, ip, port, true)
        }

        pusher?.setRtmpUrl(pushUrl)
        val code = pusher?.startPusher()
        // A null pusher gives a null code, so the state stays unchanged, no heartbeats start and
        // false is returned.
        if (code == 0) {
            pusherStat = PusherStat.LIVE
            HeartbeatsManager.startLiveHeartbeats(vid)
        }
        return code == 0
    }

    /**
     * 停止直播
     */
    fun stopLive(
        stopLiveSuccessListener: () -> Unit,
        stopLiveFailListener: () -> Unit
    ) {
        val params = streamerParams
        // Without stored params this does nothing, and neither listener is invoked.
        if (params != null) {
            liveModel.stopLive(
                vid = params.vid,
                stopSuccessListener = {
                    pusherStat = PusherStat.NONE
                    applyController?.onLiveClosed(params.vid)
                    stopPush()
                    stopLiveSuccessListener.invoke()
                },
                stopFailListener = {
                    stopLiveFailListener.invoke()
                }
            )
        }
    }

    fun switchCamera() {
        pusher?.switchCamera()
    }

    fun setFlashMode(isFrontCamera: Boolean): Boolean {
        // Returns false when there is no pusher.
        return pusher?.toggleFlash(isFrontCamera) ?: false
    }

    override val clientRole get() = BaseStudioManager.ClientRole.ANCHOR

    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }

    /**
     * Returns the pusher's flash state, and false when there is no pusher.
     */
    val isPushing2 get() = pusher?.isFlashOn() ?: false

    /**
     * Returns the pusher's mute state, and false when there is no pusher.
     */
    val isRecording: Boolean
        get() = pusher?.isMuted() ?: false

    /**
     * 申请麦位
     */
    fun requestMic(
        name: String,
        onSuccess: (() -> Unit)?,
        onFail: ((error: String?) -> Unit)?
    ) {
        // The vid is null until startPush has stored the params.
        micModel.chooseUserToLinkMic(streamerParams?.vid, name, onSuccess, onFail)
    }

    override val studioId: String?
        get() = streamerParams?.vid

    /**
     * 结束连麦
     */
    fun closeMic(onSuccess: (() -> Unit)? = null, onFail: ((error: String?) -> Unit)? = null) {
        // Uses the current studioId and the sessionId inherited from the base manager.
        micModel.micStop(studioId, sessionId, onSuccess, onFail)
    }

}
