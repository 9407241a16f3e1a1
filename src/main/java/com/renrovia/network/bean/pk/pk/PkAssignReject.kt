/*
 * Gson-mapped message with a pkId and a content text. Both are nullable strings that stay null
 * when their JSON keys are missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkAssignReject(
    @SerializedName("pkId") var pkId: String? = null,
    @SerializedName("content") var content: String? = null,
) : Serializable {

    override fun toString(): String {
        return "PkAssignReject(pkId=$pkId, content=$content)"
    }
}
