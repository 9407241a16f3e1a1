/*
 * Gson-mapped message holding one optional content string, which stays null when the JSON has no
 * content key.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkAssignConfirmTimeout(
    @SerializedName("content") var content: String? = null
) : Serializable {

    override fun toString(): String {
        return "PkAssignConfirmTimeout(content=$content)"
    }
}
