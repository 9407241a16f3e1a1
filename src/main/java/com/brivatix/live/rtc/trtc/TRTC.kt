// Stand-in for the Tencent TRTC engine wrapper (native media engine, not available on these machines):
// it keeps the room state the live module reads (views, channel, mic, PK mode) and reports joining at once.
package com.brivatix.live.rtc.trtc

import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.RTCEngine
import com.brivatix.live.watcher.view.EVMediaPlayerView

/**
 * 腾讯云 TRTC 引擎（替身）
 */
class TRTC private constructor() : BaseRTC() {

    companion object {
        private val instance = lazy { TRTC() }

        fun getInstance(): TRTC = instance.value
    }

    /**
     * These three fields are read only by getStatus within this class.
     */
    private var channelName: String? = null
    private var muted = false
    private var singlePkMode = false

    /**
     * Stores the push address and views only; nothing is joined or started here.
     */
    override fun prepare(url: String?, previewView: PusherPreviewView?, playerView: EVMediaPlayerView?) {
        this.url = url
        this.previewView = previewView
        this.playerView = playerView
    }

    override fun joinChannel(connectType: RTCConnectType, previewType: RTCPreviewType, token: String?, channelName: String?,
                             url: String?, engine: RTCEngine) {
        this.connectType = connectType
        this.previewType = previewType
        this.channelName = channelName
        this.engine = engine
        enabled = true
        // Posted rather than called inline, so onJoinSuccess runs after joinChannel returns;
        // engine is read when the post runs, so a release before then drops the call.
        uiHandler.post { this.engine?.onJoinSuccess() }
    }

    override fun leaveChannel() {
        // Leaving keeps the listener, connect type and preview type; only release clears the
        // listener.
        enabled = false
        channelName = null
    }

    override fun muteLocalAudio(mute: Boolean, onCmmsMicSwitch: (Boolean) -> Unit) {
        muted = mute
        // The callback gets the new mute state synchronously.
        onCmmsMicSwitch(mute)
    }

    override fun switchSinglePkMode() {
        singlePkMode = true
    }

    override fun switchDoublePkMode() {
        singlePkMode = false
    }

    override fun getStatus(): String {
        // Example: after joining channel "c1", muting and switchSinglePkMode, the lines show c1,
        // 已闭麦 and 单人模式; before any join the channel shows as null.
        return "频道：$channelName\n本端声音：${if (muted) "已闭麦" else "已开启"}\nPK模式：${if (singlePkMode) "单人模式" else "双人模式"}"
    }

    /**
     * Mirrors enabled, so this is true from joinChannel until leaveChannel or release, whatever
     * the preview type.
     */
    override fun isInPk(): Boolean = enabled

    override fun getEngineType(): RTCEngineType = RTCEngineType.TRTC

    override fun release() {
        leaveChannel()
        url = null
        previewView = null
        playerView = null
        engine = null
    }
}
