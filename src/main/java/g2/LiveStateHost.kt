package g2

/**
 * A screen that hosts a watcher fragment and is told when the room goes live or stops.
 */
interface LiveStateHost {
    fun onLiveStateChanged(isLive: Boolean)
}
