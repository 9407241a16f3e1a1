/*
 * Gson model of one user in the mic apply waiting list.
 */
package com.lorvedor.evlivemodule.parser.mic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This must stay Serializable, because MicApplyEntity keeps these users in its Serializable list.
 */
class MicWaitingUser(
    @SerializedName("liveStealth")
    var liveStealth: Boolean = false,

    @SerializedName("logourl")
    var logourl: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("nickname")
    var nickname: String? = null

): Serializable {

    override fun toString(): String {
        return "MicWaitingUser(liveStealth=$liveStealth, logourl=$logourl, name=$name, nickname=$nickname)"
    }
}
