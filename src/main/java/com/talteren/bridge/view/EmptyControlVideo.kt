/*
 * A video player with its own layout that ignores double-taps and clears the seek, volume and
 * brightness flags after each drag. Every instance, when created, registers on the shared
 * GSYVideoManager a listener that mutes each player as it is initialised.
 */
package com.talteren.bridge.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.shuyu.gsyvideoplayer.GSYVideoManager

import com.prirara.renrovia.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager

import tv.danmaku.ijk.media.player.IMediaPlayer

class EmptyControlVideo(
    context: Context?,
    attrs: AttributeSet?
) : StandardGSYVideoPlayer(context, attrs) {

    init {
        IjkPlayerManager.setLogLevel(4)
        // Mute every player as soon as it is initialised
        GSYVideoManager.instance().setPlayerInitListener { mediaPlayer: IMediaPlayer?, _ ->
            mediaPlayer?.setVolume(0F, 0F)
        }
    }

    override fun touchDoubleUp(event: MotionEvent) {
        // Intentionally ignored
    }

    override fun touchSurfaceMoveFullLogic(moveX: Float, moveY: Float) {
        super.touchSurfaceMoveFullLogic(moveX, moveY)
        // The base handling runs first, then these flags are cleared, so a drag never goes on to
        // change position, volume or brightness.
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun getLayoutId() = R.layout.empty_control_video
}
