/*
 * Holds a name and content pair that Gson reads from JSON; both stay null when the keys are
 * absent.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkCancelPunishEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("content")
    var content: String? = null
) : Serializable {
    override fun toString(): String = "PkCancelPunishEntity(name=$name, content=$content)"
}
