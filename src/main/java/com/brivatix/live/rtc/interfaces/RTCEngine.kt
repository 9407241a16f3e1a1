/*
 * A listener passed to joinChannel; TRTC posts onJoinSuccess to it right away.
 */
package com.brivatix.live.rtc.interfaces

/**
 * 加入频道后 RTC 引擎报告的事件
 */
interface RTCEngine {

    fun onJoinSuccess()

    fun onRemoteUserJoined()

    fun onRemoteUserOffline()
}
