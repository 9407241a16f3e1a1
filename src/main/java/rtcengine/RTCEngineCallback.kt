/*
 * Lets a live room hear about RTC engine errors, tagged with the engine type.
 */
package rtcengine

import com.brivatix.live.rtc.enums.RTCEngineType

/**
 * RTC 引擎出错时通知直播间
 */
interface RTCEngineCallback {

    fun onRTCError(rtcEngineType: RTCEngineType, msg: String?)
}
