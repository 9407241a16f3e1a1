/*
 * Holds which one of four push states the anchor is in.
 */
package com.lorvedor.evlivemodule.manager

/**
 * 主播推流状态：未推流、直播中、连麦中、PK中
 */
enum class PusherStat {
    NONE,
    LIVE,
    MIC,
    PK
}
