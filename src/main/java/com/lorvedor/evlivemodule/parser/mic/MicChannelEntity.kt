/*
 * Gson model of mic channel details, including a token and a third-party type.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicChannelEntity(

    var token: String? = null,

    @SerializedName("mid")
    var micId: String? = null,

    var channel: String? = null,

    @SerializedName("name")
    var assistName: String? = null,

    var startTimeOut: Long = 0L,

    @SerializedName("thirdPartType")
    var thirdPartType: String? = null

): Serializable {

    override fun toString(): String {
        return "MicChannelEntity(token=$token, micId=$micId, channel=$channel, assistName=$assistName, startTimeOut=$startTimeOut, thirdPartType=$thirdPartType)"
    }
}
