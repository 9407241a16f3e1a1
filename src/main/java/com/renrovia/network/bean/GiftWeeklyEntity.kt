/*
 * Describes one gift's weekly ranking entry parsed by Gson from JSON: identity, icon, score, rank,
 * comparison values and a display flag.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson has no no-argument constructor here, so it skips this one and absent keys leave zero, false
 * or null.
 */
data class GiftWeeklyEntity(
        @SerializedName("type") val type: Int,
        @SerializedName("giftId") val giftId: Int,
        @SerializedName("giftName") val giftName: String,
        @SerializedName("giftIcon") val giftIcon: String,
        @SerializedName("rankScore") val rankScore: Int,
        @SerializedName("compareFirst") val compareFirst: Int,
        @SerializedName("comparePrev") val comparePrev: Int,
        @SerializedName("comparePrevious") val comparePrevious: Int,
        @SerializedName("currentRank") val currentRank: Int,
        @SerializedName("compareNext") val compareNext: Int,
        @SerializedName("isDisplay") val isDisplay: Boolean
) : Serializable
