/*
 * Decides, on each notifyIfDue call, whether to fire a single registered listener, based on time
 * since the last recorded call. The listener and the timestamp live in this singleton, so every
 * caller shares them.
 */
package app.common

/**
 * 间隔[minInterval]内再次调用[notifyIfDue]时触发[Listener.onTrigger]
 */
object ThrottledNotifier {
    interface Listener {
        fun shouldTrigger(): Boolean
        fun onTrigger()
    }

    private var listener: Listener? = null
    private var lastTriggerTime: Long = 0L
    private var minInterval: Long = 1_000L

    /**
     * 设置监听
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    /**
     * 距上次记录超过[minInterval]时，若[Listener.shouldTrigger]返回false则记录本次时间；
     * 否则触发[Listener.onTrigger]
     */
    fun notifyIfDue() {
        val currentTime = System.currentTimeMillis()
        // The timestamp starts at 0, so the first call lands in this branch. A time is recorded
        // only when a listener exists and shouldTrigger returns false. A later call within 1000 ms
        // of that record fires onTrigger.
        if (currentTime - lastTriggerTime > minInterval) {
            val current = listener
            if (current != null && !current.shouldTrigger()) {
                lastTriggerTime = currentTime
            }
        } else {
            listener?.onTrigger()
        }
    }
}
