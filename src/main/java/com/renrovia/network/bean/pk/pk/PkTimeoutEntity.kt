/*
 * Wraps the single text field of a PK timeout message parsed by Gson; content stays null if its
 * key is missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkTimeoutEntity(
    @SerializedName("content")
    var content: String? = null,
) : Serializable {
    override fun toString(): String {
        return "PkTimeoutEntity(content=$content)"
    }
}
