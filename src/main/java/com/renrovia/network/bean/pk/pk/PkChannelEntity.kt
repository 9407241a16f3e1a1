/*
 * Carries the values Gson maps from a PK channel JSON payload, and being Serializable it can be
 * passed as a whole object.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also gives the class a no-argument constructor, and
 * keys missing from the JSON keep these values: null for strings, 0 for both expiry longs and
 * false for isRevenge.
 */
class PkChannelEntity(
    @SerializedName("isRevenge")
    var isRevenge: Boolean = false,
    @SerializedName("agoraToken")
    var agoraToken: String? = null,
    @SerializedName("channel")
    var channel: String? = null,
    @SerializedName("pkId")
    var pkId: String? = null,
    @SerializedName("pkVid")
    var pkVid: String? = null,
    @SerializedName("expireTime")
    var expireTime: Long = 0,
    @SerializedName("delayExpireTime")
    var delayExpireTime: Long = 0,
    @SerializedName("ourNickName")
    var ourNickName: String? = null,
    @SerializedName("ourLogoUrl")
    var ourLogoUrl: String? = null,
    @SerializedName("otherNickName")
    var otherNickName: String? = null,
    @SerializedName("otherLogorUrl")
    var otherLogorUrl: String? = null,
    @SerializedName("otherName")
    var otherName: String? = null,
    @SerializedName("thirdPartType")
    var thirdPartType: String? = null,
) : Serializable {
    /**
     * Every field is printed as is, including agoraToken, so logging this object writes the token
     * text out in full.
     */
    override fun toString(): String =
        "PkChannelEntity(isRevenge=$isRevenge, agoraToken=$agoraToken, channel=$channel, pkId=$pkId, " +
            "pkVid=$pkVid, expireTime=$expireTime, delayExpireTime=$delayExpireTime, ourNickName=$ourNickName, " +
            "ourLogoUrl=$ourLogoUrl, otherNickName=$otherNickName, otherLogorUrl=$otherLogorUrl, " +
            "otherName=$otherName, thirdPartType=$thirdPartType)"
}
