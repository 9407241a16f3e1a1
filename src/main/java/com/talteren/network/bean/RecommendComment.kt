package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A preset comment the room's input panel offers to send with one tap.
 */
data class RecommendComment(
    @SerializedName("comment")
    val comment: String? = null
) : Serializable
