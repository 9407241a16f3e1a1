/*
 * Wraps the Agora RtcEngine as one process-wide BaseRTC for co-hosting (MIC) and PK links. prepare
 * must run first: it resets the status fields, creates the engine with eventHandler and configures
 * video, audio, role and the custom texture source. joinChannel stores the link type, preview type
 * and RTCEngine and joins the channel. The handler callbacks then update status fields, rebuild
 * live transcoding through the shared AgoraTranscodingHelper, attach remote renderer views and
 * report errors to errorListener on uiHandler. release drops the views and engine and destroys the
 * SDK engine, and getStatus turns the fields into readable text.
 */
package com.brivatix.live.rtc.agora

import android.util.Log
import com.brivatix.live.beauty.AgoraTextureSource
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.BaseRTC.RTCConnectType
import com.brivatix.live.rtc.interfaces.RTCEngine
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.prirara.furo.pusher.AppContextHolder
import log.Logger
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class AgoraRTC private constructor() : BaseRTC() {

    companion object {
        private val TAG = AgoraRTC::class.java.simpleName

        /**
         * Kotlin's default lazy is synchronized, so only one AgoraRTC is built, on the first
         * getInstance call from any thread.
         */
        private val instance = lazy { AgoraRTC() }

        fun getInstance(): AgoraRTC = instance.value
    }

    /**
     * Null before prepare and after release, and every use goes through ?., so engine calls are
     * silently skipped in those windows.
     */
    private var rtcEngine: RtcEngine? = null

    /**
     * Set from the uid passed to onJoinChannelSuccess, which the SDK assigns because joinChannel
     * passes uid 0.
     */
    private var localUid: String? = null
    /**
     * Last uid seen in onUserJoined; it is not cleared on offline, and while it is null the PK
     * switch methods mute uid 0.
     */
    private var remoteUid: Int? = null
    private var channelName: String? = null
    private var localJoined = false
    /**
     * Tri-state read by getStatus: null means still waiting, true joined, false left or dropped.
     */
    private var remoteJoined: Boolean? = null
    private var remoteAudioMuted = false
    /**
     * Stays null until a PK switch method runs, and getStatus omits the PK line while it is null;
     * prepare and joinChannel do not reset it.
     */
    private var singlePkMode: Boolean? = null
    /**
     * Description of the latest RTMP errCode, cleared by prepare and joinChannel.
     */
    private var streamStatus: String? = null
    /**
     * Text for the latest audio route callback; never reset, so it survives a new prepare.
     */
    private var audioRoute: String? = null

    /**
     * Read once when the singleton is built and passed to RtcEngine.create on every prepare.
     */
    private val appId = AppContextHolder.getAppId()

    private val agoraTextureSourceLazy = lazy { AgoraTextureSource() }

    private val transcodingHelperLazy = lazy { AgoraTranscodingHelper() }

    /**
     * Status fields are written directly inside these callbacks, while listener calls and view
     * work are posted to uiHandler.
     */
    private val eventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)

            Logger.d(TAG, "onAudioRouteChanged($routing)")

            // Unlisted codes fall back to the number itself, e.g. routing 7 gives "7".
            audioRoute = when (routing) {
                -1 -> "使用默认的音频路由"
                0 -> "音频路由为带麦克风的耳机"
                1 -> "音频路由为听筒"
                2 -> "音频路由为不带麦克风的耳机"
                4 -> "(暂不支持)音频路由为外接的扬声器"
                5 -> "音频路由为蓝牙耳机"
                3 -> "音频路由为设备自带的扬声器"
                else -> "$routing"
            }
        }

        /**
         * SDK 与声网实时音视频服务器的连接状态发生改变时，会触发该回调。
         */
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)

            Logger.d(TAG, "onConnectionStateChanged($state, $reason)")
            RtcEventReporter.onConnectionStateChanged(state, reason)

            uiHandler.post {
            }
        }

        override fun onError(err: Int) {
            super.onError(err)

            Logger.d(TAG, "onError($err)  ---- 声网RTC推流异常，错误码：$err")
            uiHandler.post {
                errorListener?.onRTCError(getEngineType(), "error code:$err")
            }
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Logger.d(TAG, "onJoinChannelSuccess($channel, $uid, $elapsed) --- 本地用户已加入")

            // Read only by getStatus, which shows the local side as joined from here on.
            localJoined = true

            uiHandler.post { engine?.onJoinSuccess() }

            // The Int uid is kept as text, e.g. 12345 becomes "12345", both here and in the
            // transcoding helper.
            localUid = "$uid"
            transcodingHelper.localUid = localUid

            //开始预览
            updateLiveTranscoding(RTCPreviewType.RTC_WAITING)

            // The local renderer view is set up only for a MIC link without a push URL; with a URL
            // the stream goes out via addPublishStreamUrl instead.
            when (connectType) {
                RTCConnectType.MIC -> {
                    if (!hasUrl()) {
                        val localSurfaceView = RtcEngine.CreateRendererView(context)
                        rtcEngine?.setupLocalVideo(VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }
                }
                else -> {
                }
            }

            // The second argument true asks the SDK to push the transcoded stream, which is why
            // updateLiveTranscoding runs above before the URL is added.
            if (hasUrl()) {
                val result = rtcEngine?.addPublishStreamUrl(url, true)
                Logger.d(
                    TAG, "addPublishStreamUrl($url, true) = " + result
                            + "  ---- 主播开始旁路推流"
                )
            }
        }

        /**
         * 该回调在每个频道内有发流用户的音频状态改变时触发。
         */
        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)

            Logger.d(TAG, "onRemoteAudioStateChanged($uid, $state, $reason, $elapsed)")
            RtcEventReporter.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            // Only remote mute and unmute change remoteAudioMuted; the local reasons are just
            // logged and other reasons are ignored.
            when (reason) {
                //本地用户静音或取消静音
                Constants.REMOTE_AUDIO_REASON_LOCAL_MUTED ->
                    Logger.d(TAG, "本地用户停止接收远端音频流或本地用户禁用音频模块。")

                Constants.REMOTE_AUDIO_REASON_LOCAL_UNMUTED ->
                    Logger.d(TAG, "本地用户恢复接收远端音频流或本地用户启用音频模块。")

                //远端用户静音或取消静音
                Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED -> {
                    Logger.d(TAG, "远端用户停止发送音频流或远端用户禁用音频模块。")
                    remoteAudioMuted = true
                }
                Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED -> {
                    Logger.d(TAG, "远端用户恢复发送音频流或远端用户启用音频模块。")
                    remoteAudioMuted = false
                }

            }
        }

        override fun onRtmpStreamingEvent(url: String?, errCode: Int) {
            super.onRtmpStreamingEvent(url, errCode)

            Logger.d(TAG, "onRtmpStreamingEvent($url, $errCode)")
            RtcEventReporter.onRtmpStreamingEvent(url, errCode)

            uiHandler.post {
            }

        }

        /**
         * 旁路推流状态改变回调。
         */
        override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
            super.onRtmpStreamingStateChanged(url, state, errCode)
            Logger.d(TAG, "onRtmpStreamingStateChanged($url, $state, $errCode)")
            RtcEventReporter.onRtmpStreamingStateChanged(url, state, errCode)

            // enabled follows the latest RTMP state only. isInPk() returns it, so it is true
            // only while the last reported errCode is 0.
            enabled = errCode == 0


            // Unknown codes keep their number, e.g. errCode 12 gives "errCode = 12".
            streamStatus = when (errCode) {
                0 -> "推流成功"
                1 -> "参数无效"
                2 -> "推流已加密不能推流"
                3 -> "推流超时未成功。可调用 addPublishStreamUrl 重新推流"
                4 -> "推流服务器出现错误。请调用 addPublishStreamUrl 重新推流"
                5 -> "CDN 服务器出现错误"
                6 -> "推流请求过于频繁"
                7 -> "单个主播的推流地址数目达到上限 10。请删掉一些不用的推流地址再增加推流地址"
                8 -> "主播操作不主播自己的流，如更新其他主播的流参数、停止其他主播的流。请检查 App 逻辑"
                9 -> "服务器未找到这个流"
                10 -> "推流地址格式有错误。请检查推流地址格式是否正确"
                else -> "errCode = $errCode"
            }

            // Only failures reach errorListener, with the description above as the message.
            if (errCode != 0) {
                uiHandler.post {
                    Logger.d(TAG, "onRtmpStreamingStateChanged mIRTCErrorListener = $errorListener")
                    errorListener?.onRTCError(getEngineType(), streamStatus)
                }
            }
        }

        /**
         * 转码设置更新回调。
         */
        override fun onTranscodingUpdated() {
            super.onTranscodingUpdated()

            Logger.d(TAG, "onTranscodingUpdated()")
        }

        /**
         * 接收流消息出错时触发。
         */
        override fun onStreamMessageError(uid: Int, streamId: Int, err: Int, missed: Int, cached: Int) {
            super.onStreamMessageError(uid, streamId, err, missed, cached)
            Logger.d(TAG, "onStreamMessageError($uid, $streamId, $err, $missed, $cached)")

            uiHandler.post {
            }

        }

        /**
         * 无论是本地用户还是远端用户加入频道或角色切换为主播，都会触发该回调
         */
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Logger.d(TAG, "onUserJoined($uid, $elapsed)  ---- 远端用户已加入")

            // Written before the UI post, so getStatus reports the remote side as joined at once.
            remoteJoined = true
            remoteUid = uid
            transcodingHelper.remoteUid = remoteUid.toString()

            // The transcoding layout follows connectType: MIC switches to MIC_PREVIEW, PK to
            // PK_DOUBLE_PREVIEW, and other types keep the RTC_WAITING layout set on join.
            when (connectType) {
                RTCConnectType.MIC -> {
                    updateLiveTranscoding(RTCPreviewType.MIC_PREVIEW)
                    playerView
                }
                RTCConnectType.PK -> updateLiveTranscoding(RTCPreviewType.PK_DOUBLE_PREVIEW)
                else -> {
                }
            }

            uiHandler.post {
                engine?.onRemoteUserJoined()

                // The view target follows previewType as passed to joinChannel, not connectType.
                when (previewType) {
                    RTCPreviewType.PK_DOUBLE_PREVIEW,
                    RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                        Logger.d(TAG, "远端用户已加入  设置远端视图")
                        // The remote renderer is created on the UI thread, handed to the pusher
                        // preview, then bound to the joining uid.
                        val remoteSurfaceView = RtcEngine.CreateRendererView(context)
                        previewView?.setRemoteVideoView(remoteSurfaceView)
                        rtcEngine?.setupRemoteVideo(VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }

                    RTCPreviewType.MIC_PREVIEW -> {
                        Logger.d(TAG, "远端用户已加入  设置远端视图  MIC_PREVIEW  mEVMediaPlayerView = $playerView")
                        // For MIC_PREVIEW the remote video goes into the player view instead of
                        // the pusher preview.
                        val remoteSurfaceView = RtcEngine.CreateRendererView(context)
                        playerView?.setRemoteVideoView(remoteSurfaceView)
                        rtcEngine?.setupRemoteVideo(VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }

                    else -> {
                    }
                }
            }
        }

        /**
         * 远端用户/主播离开当前频道回调。
         */
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Logger.d(TAG, "onUserOffline($uid, $reason)  ---- 远端用户已离开或掉线")

            // Only the flag changes; remoteUid and the current transcoding layout stay as they
            // were.
            remoteJoined = false

            uiHandler.post {
                engine?.onRemoteUserOffline()
            }
        }
    }

    /**
     * Both calls apply the same flag: enableLocalAudio(!mute) toggles capture and
     * muteLocalAudioStream toggles sending, so mute=true stops both.
     */
    override fun muteLocalAudio(mute: Boolean, onCmmsMicSwitch: (Boolean) -> Unit) {
        Logger.d(TAG, "muteLocalAudio($mute, $onCmmsMicSwitch)")
        rtcEngine?.enableLocalAudio(!mute)
        rtcEngine?.muteLocalAudioStream(mute)
    }

    override fun leaveChannel() {
        Logger.d(TAG, "leaveChannel() ---- 离开频道")
        // Hides the remote view first, then stops the push URL, then leaves, so the URL is removed
        // while the engine is still in the channel.
        playerView?.hideRemoteVideoView()
        //停止推流
        rtcEngine?.removePublishStreamUrl(url)
        rtcEngine?.leaveChannel()
    }

    override fun switchSinglePkMode() {
        Logger.d(TAG, "switchSinglePKMode() ---- 切换到单人PK模式")

        // Mutes the remote user's audio, tells the helper, then rebuilds transcoding, e.g. with
        // remoteUid 42 the uid 42 is muted and the layout becomes PK_SINGLE_PREVIEW.
        singlePkMode = true
        rtcEngine?.muteRemoteAudioStream(remoteUid ?: 0, true)
        transcodingHelper.setSinglePkMode(true)
        updateLiveTranscoding(RTCPreviewType.PK_SINGLE_PREVIEW)
    }

    override fun switchDoublePkMode() {
        Logger.d(TAG, "switchDoublePKMode() ---- 切换到双人PK模式")

        // Mirror of switchSinglePkMode: unmutes the remote audio and restores the double-preview
        // layout.
        singlePkMode = false
        rtcEngine?.muteRemoteAudioStream(remoteUid ?: 0, false)
        transcodingHelper.setSinglePkMode(false)
        updateLiveTranscoding(RTCPreviewType.PK_DOUBLE_PREVIEW)
    }

    override fun getStatus(): String {
        // One "label: value" line per item; the last status line has no trailing newline, and null
        // values such as an unset route show as "null".
        return StringBuilder().apply {
            append("isSpeakerphoneEnabled：").append(rtcEngine?.isSpeakerphoneEnabled).append("\n")
            append("本端用户：").append(if (localJoined) "已加入" else "加入中...").append("\n")

            append("远端用户：").append(when (remoteJoined) {
                false -> "已离开或掉线"
                true -> "已加入"
                else -> "加入中..."
            }).append("\n")

            // The local mic state comes from AppContextHolder, not from any field of this class.
            append("本端声音：").append(if (AppContextHolder.isMicMuted()) "已闭麦" else "已开启").append("\n")
            append("远端声音：").append(if (remoteAudioMuted) "已闭麦" else "已开启").append("\n")
            when(singlePkMode) {
                true ->  {
                    append("PK模式：").append("单人模式").append("\n")
                }
                false -> {
                    append("PK模式：").append("双人模式").append("\n")
                }
                null -> {

                }
            }
            append("声音路由:").append(audioRoute).append("\n")
            append("状态:").append(streamStatus)
        }.toString()
    }

    override fun prepare(url: String?, previewView: PusherPreviewView?, playerView: EVMediaPlayerView?) {
        Logger.d(TAG, "initRTCEngine($url, $previewView, $playerView) ---- 初始化声网RTC引擎")

        //开始连麦状态 标识
        localJoined = false
        remoteJoined = null
        remoteAudioMuted = false

        streamStatus = null

        this.url = url
        this.previewView = previewView
        this.playerView = playerView

        // Any creation failure is logged and rethrown as a RuntimeException carrying the stack
        // trace, so none of the configuration below runs.
        try {
            Logger.d(TAG, "RtcEngine.create($context, $appId, $eventHandler)")
            rtcEngine = RtcEngine.create(context, appId, eventHandler)
            Logger.d(TAG, "initRTCEngine 初始化成功")
        } catch (e: Exception) {
            Logger.d(TAG, "initRTCEngine 初始化异常")
            Logger.e(TAG, Log.getStackTraceString(e))
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }

        /**
         * 设置频道场景
         * Constants.CHANNEL_PROFILE_LIVE_BROADCASTING （CHANNEL_PROFILE_LIVE_BROADCASTING(1)）
         * 直播场景（Live Broadcast）。在直播场景下，用户的角色分为主播（Broadcaster）和观众（Audience）两种，
         * 其中主播为活跃用户，可以发送视频/音频流；观众为普通用户，仅可接收音频/视频流。
         * 可以通过 setClientRole 改变用户的角色。
         */
        rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)

        /**
         * 可以通过此方法让连麦发起方开启或关闭视频模块。
         */
        rtcEngine?.enableVideo()

        /**
         * 开启音频
         */
        rtcEngine?.enableAudio()

        /**
         * 启用或关闭双流模式。
         * 开启双流模式。
         * 如果开启双流模式，SDK 会根据横向和纵向维度各生成一路视频流，即一路大流（高分辨率、高码率）和一路小流（低分辨率、低码率）。
         * 然后，在网络传输和接收视频的过程中，SDK 根据当前的网络状况和窗口大小自动在大流和小流间切换，优化带宽和性能。
         */
        rtcEngine?.enableDualStreamMode(true)

        /**
         * 设置本地视频属性。
         */
        rtcEngine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(
                    AppContextHolder.getScreenSize().width,
                    AppContextHolder.getScreenSize().height
                ),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            ).apply {
                // The apply block replaces the FRAME_RATE_FPS_24 given to the constructor with 20,
                // and the bitrate 0 given there with 1000, plus a minimum of 800.
                mirrorMode = 1
                frameRate = 20
                bitrate = 1000
                minBitrate = 800
            }
        )

        rtcEngine?.setAudioProfile(
            Constants.AUDIO_PROFILE_DEFAULT,
            Constants.AUDIO_SCENARIO_DEFAULT
        )

        //设置用户角色
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

        rtcEngine?.enableInEarMonitoring(true)
        rtcEngine?.setInEarMonitoringVolume(100)

        // First access creates the texture source, so the engine takes frames from it instead of
        // its own capture.
        rtcEngine?.setVideoSource(textureSource)
        rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)

        // Brings the new engine in line with the stored mic state; the callback passed is empty.
        muteLocalAudio(AppContextHolder.isMicMuted()) {}
    }

    override fun joinChannel(
        connectType: RTCConnectType,
        previewType: RTCPreviewType,
        token: String?,
        channelName: String?,
        url: String?,
        engine: RTCEngine
    ) {
        Logger.d(TAG, "joinChannel($connectType, $previewType, $token, $channelName, $url, $engine)  ---- 加入频道")

        // Same reset as in prepare, so joining again on the same engine starts with fresh
        // status fields.
        localJoined = false
        remoteJoined = null
        remoteAudioMuted = false
        streamStatus = null

        // These fields are read later by the join and user callbacks, so they must be set before
        // rtcEngine.joinChannel.
        this.connectType = connectType
        this.previewType = previewType
        this.engine = engine
        this.channelName = channelName
        // The helper gets the channel before the join, so the transcoding built in
        // onJoinChannelSuccess already carries it.
        transcodingHelper.channelName = channelName
        this.engine = engine

        // Uid 0 lets the SDK assign the local uid, which arrives in onJoinChannelSuccess.
        rtcEngine?.joinChannel(token, channelName, "", 0)
        rtcEngine?.setEnableSpeakerphone(true)
    }

    /**
     * After this, rtcEngine is null and every rtcEngine?. call becomes a no-op until
     * prepare runs again.
     */
    override fun release() {
        Logger.d(TAG, "release() ---- 释放")
        // Clears the stored URL and views before the engine is dropped and destroyed.
        url = null
        previewView = null
        playerView = null
        rtcEngine = null
        engine = null
        RtcEngine.destroy()
    }

    /**
     * Created on first use. joinChannel and the join callbacks write channel and uid fields into
     * this one shared helper.
     */
    private val transcodingHelper: AgoraTranscodingHelper
        get() = transcodingHelperLazy.value

    private val textureSource: AgoraTextureSource
        get() = agoraTextureSourceLazy.value

    /**
     * Builds a LiveTranscoding for the given layout from the helper's current channel and uids and
     * applies it; nothing happens while rtcEngine is null.
     */
    private fun updateLiveTranscoding(type: RTCPreviewType) {
        rtcEngine?.setLiveTranscoding(transcodingHelper.createLiveTranscoding(type))
    }

    override fun isInPk(): Boolean {
        // Mirrors the last RTMP state callback rather than tracking any PK state itself.
        return enabled
    }

    override fun getEngineType(): RTCEngineType {
        return RTCEngineType.AGORA_RTC
    }

}
