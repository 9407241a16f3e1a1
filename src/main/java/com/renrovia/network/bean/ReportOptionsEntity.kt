/*
 * Wraps the list read from the JSON key "options"; it defaults to null, so callers must handle a
 * missing list.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ReportOptionsEntity(
    @SerializedName("options") val options: ArrayList<String>? = null,
) : Serializable
