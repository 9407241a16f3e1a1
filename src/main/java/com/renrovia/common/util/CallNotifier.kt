/*
 * Plays looping call tones, with at most one player for each raw resource.
 */
package com.renrovia.common.util

import android.content.Context
import android.media.MediaPlayer

/**
 * 通话提示音：[show] 循环播放一个 raw 资源，[dismiss] 停止并释放它
 */
object CallNotifier {

    /**
     * The raw resource id maps to its player, and dismiss removes the entry.
     */
    private val players = HashMap<Int, MediaPlayer>()

    fun show(context: Context, rawRes: Int) {
        // Calling show again for a tone that is already playing does nothing.
        if (players.containsKey(rawRes)) return
        // MediaPlayer.create returns null when the resource cannot be prepared; then no tone plays
        // and nothing is stored.
        val player = MediaPlayer.create(context, rawRes) ?: return
        player.isLooping = true
        player.start()
        players[rawRes] = player
    }

    fun dismiss(rawRes: Int) {
        // An unknown or already dismissed id is ignored.
        players.remove(rawRes)?.apply {
            stop()
            release()
        }
    }
}
