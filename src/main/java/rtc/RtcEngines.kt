/*
 * Static accessors that return each engine's getInstance() result as the shared IRTC type.
 */
package rtc

import com.brivatix.live.rtc.agora.AgoraRTC
import com.brivatix.live.rtc.trtc.TRTC
import h3.IRTC

/**
 * 可用的 RTC 引擎
 */
object RtcEngines {

    @JvmStatic
    fun agora(): IRTC = AgoraRTC.getInstance()

    @JvmStatic
    fun trtc(): IRTC = TRTC.getInstance()
}
