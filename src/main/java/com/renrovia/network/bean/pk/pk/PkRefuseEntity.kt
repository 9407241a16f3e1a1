/*
 * Carries a reply to a PK invite read from JSON: the isRevenge flag, a content text and pkType.
 * pkType is an Int here, while PkInfoEntity keeps pkType as a String.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ❤ PK邀请应答
 */
class PkRefuseEntity(
    @SerializedName(value = "isRevenge")
    var isRevenge :Boolean = false,
    @SerializedName(value = "content")
    var content:String ?= null,
    @SerializedName(value = "pkType")
    var pkType :Int = 0,
):Serializable{
    override fun toString(): String {
        return "PkRefuseEntity(isRevenge=$isRevenge, content=$content, pkType=$pkType)"
    }


}
