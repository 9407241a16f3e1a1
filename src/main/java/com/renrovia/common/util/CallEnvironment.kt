/*
 * Clears competing audio before a one-to-one call.
 */
package com.renrovia.common.util

import com.renrovia.window.FloatWindowManager2
import media.AudioPlayer

/**
 * 进入 1 对 1 通话前的准备：关掉直播间悬浮小窗（它的播放器会和通话抢声音）并停掉还在放的礼物音效
 */
object CallEnvironment {

    /**
     * Dismisses the floating live room window first, then stops any playing sound effect.
     */
    fun prepare() {
        FloatWindowManager2.dismiss()
        AudioPlayer.stop()
    }
}
