/*
 * Carries the current pkId and a reason string for a PK exception; both are null when the JSON
 * omits them.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkExceptionEntity(
    /**
     * 当前pkId
     */
    @SerializedName("pkId")
    var pkId: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
) : Serializable {
    override fun toString(): String = "PkExceptionEntity(pkId=$pkId, reason=$reason)"
}
