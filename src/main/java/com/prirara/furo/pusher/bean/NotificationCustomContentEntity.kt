package com.prirara.furo.pusher.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The custom_content JSON of a push message.
 */
class NotificationCustomContentEntity : Serializable {

    @SerializedName("path")
    val path: String? = null

    @SerializedName("username")
    val username: String? = null
}
