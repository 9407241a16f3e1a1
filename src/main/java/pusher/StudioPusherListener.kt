/*
 * Declares a single callback, onJoined, which takes no arguments and returns nothing.
 */
package pusher

/**
 * 加入直播间消息流的回调：房间的消息轮询与发送连接建立后调用
 */
interface StudioPusherListener {
    fun onJoined()
}
