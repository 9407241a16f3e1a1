/*
 * Builds a screen-sized transcoding layout for each preview type. Callers set localUid and
 * remoteUid first. Each uid is parsed as an integer: an unparsable local uid becomes 0, and an
 * unparsable or missing remote uid leaves the remote user out. The singlePkMode flag drops the
 * remote from the double layouts.
 */
package com.brivatix.live.rtc.agora

import com.brivatix.live.rtc.enums.RTCPreviewType
import com.prirara.furo.pusher.AppContextHolder
import io.agora.rtc.live.LiveTranscoding

/**
 * 旁路推流的合图布局：等待与单人 PK 时只有本端全屏；连麦时本端全屏、对方小窗在右下；双人 PK 时左右各半
 */
class AgoraTranscodingHelper {

    var channelName: String? = null
    var localUid: String? = null
    var remoteUid: String? = null
    private var singlePkMode = false

    fun setSinglePkMode(singlePkMode: Boolean) {
        this.singlePkMode = singlePkMode
    }

    fun createLiveTranscoding(type: RTCPreviewType): LiveTranscoding {
        val transcoding = LiveTranscoding()
        val width = AppContextHolder.getScreenSize().width
        val height = AppContextHolder.getScreenSize().height
        transcoding.width = width
        transcoding.height = height
        val local = localUid?.toIntOrNull() ?: 0
        val remote = remoteUid?.toIntOrNull()
        when (type) {
            RTCPreviewType.MIC_PREVIEW -> {
                transcoding.addUser(user(local, 0, 0, width, height))
                if (remote != null) {
                    // Example on a 1080x1920 screen: the remote box starts at (720, 1280) and
                    // measures 360x640, the bottom-right third.
                    transcoding.addUser(user(remote, width * 2 / 3, height * 2 / 3, width / 3, height / 3))
                }
            }
            RTCPreviewType.PK_DOUBLE_PREVIEW, RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                // Example on a 1080x1920 screen: the box is at (0, 480) and measures 540x960,
                // vertically centred on the left half.
                transcoding.addUser(user(local, 0, height / 4, width / 2, height / 2))
                // In single PK mode the double layouts keep the local half-width box but add no
                // remote, leaving the right half empty.
                if (remote != null && !singlePkMode) {
                    transcoding.addUser(user(remote, width / 2, height / 4, width / 2, height / 2))
                }
            }
            RTCPreviewType.PK_SINGLE_PREVIEW, RTCPreviewType.RTC_WAITING -> {
                transcoding.addUser(user(local, 0, 0, width, height))
            }
        }
        return transcoding
    }

    private fun user(uid: Int, x: Int, y: Int, width: Int, height: Int) = LiveTranscoding.TranscodingUser().also {
        it.uid = uid
        it.x = x
        it.y = y
        it.width = width
        it.height = height
    }
}
