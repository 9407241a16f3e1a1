/*
 * Reports a finished PK and whether to move on to a revenge PK; isGotoRevenge is filled from the
 * "gotoRevenge" key and defaults to false.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkEndEntity(
    @SerializedName("pkId")
    var pkId: String? = null,
    @SerializedName("gotoRevenge")
    var isGotoRevenge: Boolean = false, // 是否跳转复仇
    @SerializedName("revengePkId")
    var revengePkId: String? = null, // 复仇ID

) : Serializable {
    override fun toString(): String =
        "PkEndEntity(pkId=$pkId, isGotoRevenge=$isGotoRevenge, revengePkId=$revengePkId)"
}
