/*
 * Start and close carry the live's vid; push pause and resume carry nothing.
 */
package liveroom

/**
 * 主播推流过程的回调：开始直播、推流中断与恢复、直播结束
 */
interface LiveRoomCallback {

    fun onLiveStarted(vid: String)

    fun onPushPaused()

    fun onPushResumed()

    fun onLiveClosed(vid: String)
}
