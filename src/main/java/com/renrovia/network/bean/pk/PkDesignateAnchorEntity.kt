package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 指派PK主播
 */
class PkDesignateAnchorEntity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("logoUrl") val avatar: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("anchorLevel") val anchorLevel: String = "0",
    @SerializedName("fansCount") val fansCount: String = "0",
    @SerializedName("queueTime") val queueTime: Long = 0,
) : Serializable
