/*
 * Immutable record of one guess history row read by Gson: an Int type plus the strings typeDesc,
 * amountDesc and createAt, all required by the constructor.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class GuessHistoryEntity(
    @SerializedName("type")
    val type: Int,
    @SerializedName("typeDesc")
    val typeDesc: String,
    @SerializedName("amountDesc")
    val amountDesc: String,
    @SerializedName("createAt")
    val createAt: String,
) : Serializable
