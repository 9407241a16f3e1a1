/*
 * Media player whose single shared instance is created lazily on first access; it keeps a
 * main-looper handler.
 */
package com.brivatix.live.watcher

import android.os.Handler
import android.os.Looper

class EVTXMediaPlayer : BaseMediaPlayer() {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    enum class PlayType {
        LIVE, PLAYBACK
    }

    companion object {
        private val TAG: String = EVTXMediaPlayer::class.java.simpleName
        val instance by lazy { EVTXMediaPlayer() }
    }
}
