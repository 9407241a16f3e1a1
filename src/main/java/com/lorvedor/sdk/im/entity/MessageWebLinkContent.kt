/*
 * Holds a web-link message body for Gson JSON conversion; icon is keyed as imageUrl and url as
 * webUrl, and type and action default to "1" when the JSON omits them.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Json格式 消息体 （WEBLINK）
 */
class MessageWebLinkContent : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String = "1"

    @SerializedName("action")
    var action: String = "1"

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("imageUrl")
    var icon: String? = null

    @SerializedName("webUrl")
    var url: String? = null
}
