/*
 * Keeps a single MediaPlayer in mediaPlayer. play releases the previous one first, prepares the
 * new one asynchronously and starts it once it is prepared.
 */
package media

import android.media.MediaPlayer

/**
 * 礼物、座驾动画的音效：一次放一个，新的开始时停掉还在放的
 */
object AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun play(path: String?) {
        if (path.isNullOrEmpty()) return
        stop()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
            player.setOnPreparedListener { it.start() }
            // Only the current player stops itself, so a stale completion cannot release a newer
            // player.
            player.setOnCompletionListener { if (mediaPlayer === it) stop() }
            player.prepareAsync()
        } catch (e: Exception) {
            stop()
        }
    }

    @JvmStatic
    fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
