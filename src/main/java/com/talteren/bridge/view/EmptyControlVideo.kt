package com.talteren.bridge.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import videoplayer.PlayerManager

import com.prirara.renrovia.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import playerlog.PlayerLog

import tv.danmaku.ijk.media.player.IMediaPlayer

class EmptyControlVideo(
    context: Context?,
    attrs: AttributeSet?
) : StandardGSYVideoPlayer(context, attrs) {

    init {
        PlayerLog.setLogLevel(4)
        // Mute every player as soon as it is initialised
        PlayerManager.instance().setPlayerInitListener { mediaPlayer: IMediaPlayer?, _ ->
            mediaPlayer?.setVolume(0F, 0F)
        }
    }

    override fun H0(event: MotionEvent) {
        // Intentionally ignored
    }

    override fun L0(moveX: Float, moveY: Float) {
        super.L0(moveX, moveY)
        n0 = false
        m0 = false
        p0 = false
    }

    override fun getLayoutId() = R.layout.empty_control_video
}
