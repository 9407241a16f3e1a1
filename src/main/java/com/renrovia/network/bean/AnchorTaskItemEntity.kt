/*
 * Holds one task entry as Gson parses it; every field is a nullable string, so status and reward
 * stay raw text and missing keys leave null.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnchorTaskItemEntity(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("reward")
    val reward: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Serializable
