package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  Description:
 *  PK配置实体
 */
@StabilityInferred(parameters = 0)
data class PkConfig(
    @SerializedName("currentTimestamp")
    val currentTimestamp: Long
): Serializable
