/*
 * Parses the reply to a PK mode switch. Here pkId is an Int, unlike the String pkId in the sibling
 * entities, so Gson needs a numeric value for it.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 切换PK模式返回entity
 */
class PkToggleMode(
    @SerializedName("pkId")
    var pkId: Int = 0,
    @SerializedName("mode")
    var mode: Int = 0,
) : Serializable {
    override fun toString(): String {
        return "PkToggleMode(pkId=$pkId, mode=$mode)"
    }
}
