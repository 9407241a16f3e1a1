package liveplayer

/**
 * The watcher screen's player state: playing or paused.
 */
interface PlaybackStatusListener {
    fun onPlaybackStarted()

    fun onPlaybackPaused()
}
