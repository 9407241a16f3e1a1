package com.lorvedor.evlivemodule.enums

/**
 * 直播间权限: who may enter the room the anchor starts
 *
 * @param value sent as "permission" with the start-live request
 */
enum class LivePermission(val value: Int) {
    /** 公开 */
    PUBLIC(0),

    /** 私密 */
    PRIVATE(1),

    /** 付费 */
    PAID(2)
}
