package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 对战状态
 */
class PKStatEntity(
    @SerializedName("mode") val mode: Int = 0,
    @SerializedName("delayTime") val delayTime: String = "0",
    @SerializedName("pk") val pk: PKEntity? = null,
    @SerializedName("revenge") val revenge: PKEntity? = null,
    @SerializedName("pkType") val pkType: String? = null,
) : Serializable
