/*
 * Models one gift event that Gson decodes, covering the giver, the gift and its media URLs, layout
 * distances and extra counters, with a toString that lists most fields.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and absent keys keep
 * these values: null strings, false flags, 0 for gns and gne, and an empty gdm list rather than
 * null, so callers can iterate gdm without a null check. Counts, costs and distances arrive as
 * strings and must be parsed before any arithmetic.
 */
class LiveStudioGiftInfo(
    @SerializedName("nm") val name: String? = null,
    @SerializedName("nk") val nickname: String? = null,
    @SerializedName("ulg") val avatar: String? = null,
    @SerializedName("gdid") val giftId: String? = null,
    @SerializedName("gtp") val gtp: String? = null,
    @SerializedName("gnm") val giftName: String? = null,
    @SerializedName("gcnt") val giftCount: String? = null,
    @SerializedName("goodsPicUrl") val goodsPicUrl: String? = null,
    @SerializedName("goodsAniUrl") val goodsAniUrl: String? = null,
    @SerializedName("cost") val cost: String? = null,
    @SerializedName("anitype") val anitype: String? = null,
    @SerializedName("aud") val aud: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("ls") val ls: Boolean = false,
    @SerializedName("isjj") val isjj: Boolean = false,
    @SerializedName("distance_left") val distanceLeft: String? = null,
    @SerializedName("distance_right") val distanceRight: String? = null,
    @SerializedName("distance_bottom") val distanceBottom: String? = null,
    @SerializedName("gt") val gt: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("nobleLevel") val nobleLevel: String? = null,
    @SerializedName("gm") val gm: String? = null,
    @SerializedName("gintvl") val gintvl: String? = null,
    @SerializedName("gcple") val gcple: String? = null,

    @SerializedName("gcm") val gcm: String? = null,
    @SerializedName("gdm") val gdm: List<SecretGiftObj> = listOf(),
    @SerializedName("gns") val gns: Int = 0,
    @SerializedName("gne") val gne: Int = 0,
    @SerializedName("gcid") val gcid: String? = null,
): Serializable{
    // Output covers every field except gns, gne and gcid. gdm prints through the list's own
    // toString, so its element text comes from SecretGiftObj. A new field appears here only if it
    // is added by hand.
    override fun toString(): String {
        return "LiveStudioGiftInfo(name=$name, nickname=$nickname, avatar=$avatar, giftId=$giftId, gtp=$gtp, giftName=$giftName, giftCount=$giftCount, goodsPicUrl=$goodsPicUrl, goodsAniUrl=$goodsAniUrl, cost=$cost, anitype=$anitype, aud=$aud, type=$type, ls=$ls, isjj=$isjj, distanceLeft=$distanceLeft, distanceRight=$distanceRight, distanceBottom=$distanceBottom, gt=$gt, level=$level, nobleLevel=$nobleLevel, gm=$gm, gintvl=$gintvl, gcple=$gcple, gcm=$gcm,gdm=$gdm)"
    }
}
