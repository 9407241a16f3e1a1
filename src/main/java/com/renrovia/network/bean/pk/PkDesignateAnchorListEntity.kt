package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 指派PK主播列表
 */
class PkDesignateAnchorListEntity(
    @SerializedName("start") val start: String = "0",
    @SerializedName("count") val count: String = "0",
    @SerializedName("next") val next: String = "0",
    @SerializedName("list") val list: ArrayList<PkDesignateAnchorEntity>? = null
) : Serializable
