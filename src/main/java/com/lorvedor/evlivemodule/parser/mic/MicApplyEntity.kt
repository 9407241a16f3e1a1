/*
 * Gson model of the mic apply waiting list.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicApplyEntity(
    @SerializedName("list")
    var waitList: ArrayList<MicWaitingUser>? = null
): Serializable {

    override fun toString(): String {
        return "MicApplyEntity(waitList=$waitList)"
    }
}
