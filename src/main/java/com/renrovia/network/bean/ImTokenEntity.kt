package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * im token
 */
@StabilityInferred(parameters = 0)
data class ImTokenEntity(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("new_imuser")
    val imUser: String? = null,
    @SerializedName("expire_time")
    val expireTime: String? = null,
    @SerializedName("path")
    val url: String? = null
) : Serializable
