/*
 * Carries a PK match result read from JSON: the isRevenge flag, a numeric pkId, both sides' names,
 * the other side's nickname and logo URL, and two expiry times. All parameters have defaults, so
 * missing keys stay false, 0 or null.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ❤ PK匹配
 */
class PkMatchEntity(
    @SerializedName(value = "isRevenge")
    var isRevenge :Boolean= false,
    @SerializedName(value = "pkId")
    var pkId :Int= 0,
    @SerializedName(value = "yourVid")
    var yourVid :String ?= null,
    @SerializedName(value = "yourName")
    var yourName :String ?= null,
    @SerializedName(value = "otherSideName")
    var otherSideName :String ?= null,
    @SerializedName(value = "otherSideNickname")
    var otherSideNickname :String ?= null,
    @SerializedName(value = "otherSideLogoUrl")
    var otherSideLogoUrl :String ?= null,
    @SerializedName(value = "expireTime")
    var expireTime :Long= 0,
    @SerializedName(value = "delayExpireTime")
    var delayExpireTime :Long= 0,
):Serializable{
    /**
     * pkId is an Int here but a String in PkInfoEntity, so code passing the id between the two
     * must convert it.
     */
    override fun toString(): String {
        return "PkMatchEntity(isRevenge=$isRevenge, pkId=$pkId, yourVid=$yourVid, yourName=$yourName, otherSideName=$otherSideName, otherSideNickname=$otherSideNickname, otherSideLogoUrl=$otherSideLogoUrl, expireTime=$expireTime, delayExpireTime=$delayExpireTime)"
    }
}
