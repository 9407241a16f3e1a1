package liveroom

/**
 * 主播推流过程的回调：直播间创建、推流状态变化、直播结束
 */
interface LiveRoomCallback {

    fun onPrepared(vid: String, pushUrl: String)

    fun onPushingStateChanged(isPushing: Boolean)

    fun onStopped(vid: String)
}
