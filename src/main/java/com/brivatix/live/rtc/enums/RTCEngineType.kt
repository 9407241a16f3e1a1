package com.brivatix.live.rtc.enums

/**
 * 连麦/PK 的 RTC 引擎，label 用于通知栏里的状态
 */
enum class RTCEngineType(val label: String) {
    AGORA_RTC("声网"),
    TRTC("腾讯云")
}
