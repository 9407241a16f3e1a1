/*
 * Gson model of one link-mic command, where each JSON key fills one nested entity; any key missing
 * from the input leaves its property null, so readers must test each for null.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LinkMicCommandEntity(

    @SerializedName("mic_apply")
    var micApplyEntity: MicApplyEntity? = null,

    @SerializedName("mic_assist_confirm")
    var micAssistConfirmEntity: MicAssistConfirmEntity? = null,

    @SerializedName("mic_start")
    var micStartEntity: MicStartEntity? = null,

    @SerializedName("mic_channel")
    var micChannelEntity: MicChannelEntity? = null,

    @SerializedName("stop_mic_result")
    var micStopEntity: MicStopEntity? = null

): Serializable {

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor,
     * which Gson can use.
     */
    override fun toString(): String {
        return "LinkMicCommandEntity(micApplyEntity=$micApplyEntity, micAssistConfirmEntity=$micAssistConfirmEntity, micStartEntity=$micStartEntity, micChannelEntity=$micChannelEntity, micStopEntity=$micStopEntity)"
    }
}
