/*
 * An interface for the anchor's stream pusher, covering the push address, start and stop, camera
 * preview, mute and flash. PusherManager returns TXLiveEngine.instance as its implementation.
 */
package com.brivatix.live.pusher

import android.content.Context
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 主播推流引擎：推流地址、开始/停止推流、摄像头预览、静音与闪光灯
 */
interface LivePusher {

    val status: String?

    fun init(context: Context)

    fun setRtmpUrl(url: String?)

    fun startPusher(): Int

    fun stopPusher()

    fun isPushing(): Boolean

    fun startCameraPreview(cameraView: TXCloudVideoView?)

    fun stopCameraPreview(isNeedClearLastImg: Boolean)

    fun switchCamera()

    fun toggleFlash(on: Boolean): Boolean

    fun isFlashOn(): Boolean

    fun setMute(mute: Boolean)

    fun isMuted(): Boolean

    fun release()
}
