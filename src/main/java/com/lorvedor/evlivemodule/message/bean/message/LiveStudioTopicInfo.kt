/*
 * Holds a topic's id, title and icon, read by Gson from the keys id, tl and ic.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three stay null when their keys are absent.
 */
class LiveStudioTopicInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("tl")
    val title: String? = null,
    @SerializedName("ic")
    val icon: String? = null
) : Serializable
