/*
 * AgoraTranscodingHelper maps each constant to a transcoding arrangement.
 */
package com.brivatix.live.rtc.enums

/**
 * RTC 推出去的画面布局：等待对方、连麦、单人 PK、双人 PK（可静音对方）
 */
enum class RTCPreviewType {
    RTC_WAITING,
    MIC_PREVIEW,
    PK_SINGLE_PREVIEW,
    PK_DOUBLE_PREVIEW,
    PK_DOUBLE_PREVIEW_MUTE_REMOTE
}
