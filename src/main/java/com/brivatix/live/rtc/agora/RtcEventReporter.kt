/*
 * Writes connection, remote audio and RTMP streaming events as debug log lines under one tag. The
 * engine's raw integer codes are logged unchanged; nothing here acts on them.
 */
package com.brivatix.live.rtc.agora

import log.Logger

/**
 * 声网引擎的连接、远端音频与旁路推流事件，记入日志
 */
object RtcEventReporter {

    private const val TAG = "RtcEventReporter"

    fun onConnectionStateChanged(state: Int, reason: Int) {
        Logger.d(TAG, "connection state = $state, reason = $reason")
    }

    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Logger.d(TAG, "remote audio uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
    }

    fun onRtmpStreamingEvent(url: String?, errCode: Int) {
        Logger.d(TAG, "rtmp event url = $url, code = $errCode")
    }

    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        Logger.d(TAG, "rtmp state url = $url, state = $state, code = $errCode")
    }
}
