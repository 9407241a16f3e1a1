/*
 * Gson model of a mic stop result with a mic id, a stop flag and a stop type.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicStopEntity(

    @SerializedName("mid")
    var micId: String? = null,

    @SerializedName("isStop")
    var isStop: Boolean = false,

    @SerializedName("stopType")
    private var stopType: Float = 0f

): Serializable {

    override fun toString(): String {
        return "MicStopEntity(micId=$micId, isStop=$isStop, stopType=$stopType)"
    }
}
