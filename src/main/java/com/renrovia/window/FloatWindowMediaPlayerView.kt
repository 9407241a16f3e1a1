/*
 * Wraps a live-stream player that renders into this video view and turns its status callbacks into
 * loading and completion events. The player is set up with this view, fill mode, no rotation and
 * the inner observer, and startPlay and stopPlay pass straight through. A video status of Playing
 * or Loading cancels any pending completion. Stopped schedules the completion callback one second
 * later on the main thread, so a stop quickly followed by loading or playing reports nothing.
 * Statistics updates feed the frame size into updateVideoSize.
 */
package com.renrovia.window

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Description : 悬浮视图的播放控制封装
 */
@StabilityInferred(parameters = 0)
class FloatWindowMediaPlayerView(context: Context, attrs: AttributeSet) : TXCloudVideoView(context, attrs) {

    companion object

    private val playerObserver = PlayerObserver()
    private val player = V2TXLivePlayerImpl(context).also {
        it.setRenderView(this) // 视频渲染的view
        it.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill) // 设置view的填充模式
        it.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0) // 设置画面的旋转
        it.setCacheParams(1.0F, 1.0F) // 缓存参数
        it.setObserver(playerObserver)
    }
    /**
     * One listener of each kind is held; setting a new one replaces the old, and events with none
     * set are dropped.
     */
    private var loadingListener: LoadingListener? = null
    private var playCompleteListener: PlayCompleteListener? = null
    /**
     * Bound to the main looper, so the delayed completion runs on the UI thread whichever thread
     * the observer is called on.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val completeRunnable = Runnable { notifyPlayComplete() }

    // 视频宽度
    private var videoWidth: Int = 720

    // 视频高度
    private var videoHeight: Int = 1280

    private fun notifyPlayComplete() {
        playCompleteListener?.onPlayComplete()
    }

    fun pausePlayback() {
        player.pauseAudio()
        player.pauseVideo()
    }

    fun resumePlayback() {
        player.resumeAudio()
        player.resumeVideo()
    }

    private fun getScreenWidth(): Int {
        val resources = context.applicationContext.resources
        val displayMetrics = resources.displayMetrics
        return displayMetrics.widthPixels
    }

    /**
     * A change in either dimension pauses and at once resumes playback, then the size is stored,
     * with null stored as 720 or 1280. Stored 720x1280 and stats of 1080x1920 give one pause and
     * resume, and identical stats after that give none. A null dimension never equals the stored
     * Int, so each null update pauses and resumes again.
     */
    fun updateVideoSize(width: Int?, height: Int?) {
        if (videoWidth != width || videoHeight != height) {
            pausePlayback()
            resumePlayback()
        }
        videoWidth = width ?: 720
        videoHeight = height ?: 1280
    }

    fun startPlay(url: String?) {
        player.startPlay(url)
    }

    fun stopPlay() {
        player.stopPlay()
    }

    fun setILoadingListener(listener: LoadingListener) {
        loadingListener = listener
    }

    fun setIPlayerCompleteListener(listener: PlayCompleteListener) {
        playCompleteListener = listener
    }

    interface LoadingListener {

        fun onLoadingStart()

        fun onLoadingEnd()

    }

    interface PlayCompleteListener {

        fun onPlayComplete()


    }


    inner class PlayerObserver : V2TXLivePlayerObserver() {

        override fun onVideoPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLivePlayStatus?,
            reason: V2TXLiveStatusChangeReason?,
            extraInfo: Bundle?
        ) {
            super.onVideoPlayStatusUpdate(player, status, reason, extraInfo)
            // A null status yields a null ordinal, which falls to the else branch and is ignored.
            when (status?.ordinal) {
                V2TXLivePlayStatus.V2TXLivePlayStatusPlaying.ordinal -> {
                    loadingListener?.onLoadingEnd()
                    // Removing the runnable cancels a completion scheduled by an earlier Stopped.
                    handler.removeCallbacks(completeRunnable)
                }

                V2TXLivePlayStatus.V2TXLivePlayStatusLoading.ordinal -> {
                    loadingListener?.onLoadingStart()
                    handler.removeCallbacks(completeRunnable)
                }

                V2TXLivePlayStatus.V2TXLivePlayStatusStopped.ordinal -> {
                    loadingListener?.onLoadingEnd()
                    // A Playing or Loading status within 1000 ms removes this post, so completion
                    // fires only after a stop that lasts one second.
                    handler.postDelayed(completeRunnable, 1000)
                }

                else -> {}
            }
        }

        override fun onAudioPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLivePlayStatus?,
            reason: V2TXLiveStatusChangeReason?,
            extraInfo: Bundle?
        ) {
            super.onAudioPlayStatusUpdate(player, status, reason, extraInfo)
            when (status?.ordinal) {
                V2TXLivePlayStatus.V2TXLivePlayStatusPlaying.ordinal -> {

                }

                V2TXLivePlayStatus.V2TXLivePlayStatusLoading.ordinal -> {

                }

                V2TXLivePlayStatus.V2TXLivePlayStatusStopped.ordinal -> {

                }

                else -> {}
            }
        }

        override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLivePlayerStatistics?) {
            super.onStatisticsUpdate(player, statistics)
            // Each statistics update passes the current frame size, possibly null, into
            // updateVideoSize.
            updateVideoSize(statistics?.width, statistics?.height)
        }
    }
}
