/*
 * Gson model of a mic assist confirmation with a mic id, a name and a timeout.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicAssistConfirmEntity(

    @SerializedName("mid")
    var micId: String? = null,

    @SerializedName("name")
    var confirmName: String? = null,

    @SerializedName("confirmTimeOut")
    var confirmTimeOut: Long = 0L

): Serializable {

    override fun toString(): String {
        return "MicAssistConfirmEntity(micId=$micId, confirmName=$confirmName, confirmTimeOut=$confirmTimeOut)"
    }
}
