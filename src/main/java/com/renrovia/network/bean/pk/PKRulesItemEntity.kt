package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 对战规则条目
 */
class PKRulesItemEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("desc") val desc: ArrayList<String>? = null,
) : Serializable
