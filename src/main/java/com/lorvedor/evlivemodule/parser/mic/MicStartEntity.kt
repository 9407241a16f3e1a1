/*
 * Gson model of a mic start result with a mic id, a result code and a heartbeat time.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicStartEntity(

    @SerializedName("mid")
    var micId: String? = null,

    @SerializedName("result")
    var result: Int = 0,

    @SerializedName("heartbeatTime")
    var heartbeatTime: Int = 0
): Serializable {

    override fun toString(): String {
        return "MicStartEntity(micId=$micId, result=$result, heartbeatTime=$heartbeatTime)"
    }
}
