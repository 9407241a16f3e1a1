/*
 * A queued floating banner: its kind, an isAnchor flag and one of two payloads.
 */
package com.brivatix.ui.view

import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway

/**
 * 飘屏的种类
 */
enum class LoudspeakerType {
    GAME, GIFT, LOTTERY, GODDESS, MALE_GOD, GUARD, LIKE, SECKILL, LUCKY_GIFT
}

/**
 * 排队播放的一条飘屏：普通飘屏带 runwayEntity，游戏与幸运礼物飘屏带 topRunway
 */
class LoudspeakerMessage private constructor(
    val isAnchor: Boolean,
    val type: LoudspeakerType,
    val runwayEntity: RunwayEntity?,
    val topRunway: TopRunway?
) {
    /**
     * Regular banners carry a RunwayEntity; topRunway stays null.
     */
    constructor(isAnchor: Boolean, type: LoudspeakerType, runwayEntity: RunwayEntity?) :
            this(isAnchor, type, runwayEntity, null)

    /**
     * Banners built from a TopRunway; runwayEntity stays null.
     */
    constructor(isAnchor: Boolean, type: LoudspeakerType, topRunway: TopRunway?) :
            this(isAnchor, type, null, topRunway)
}
