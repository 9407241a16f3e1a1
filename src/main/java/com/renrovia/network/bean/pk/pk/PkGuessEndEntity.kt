/*
 * Holds how a guess ended as an Int endType plus a message; unlike the other beans here, pkId is
 * an Int that defaults to 0.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkGuessEndEntity(
    @SerializedName("endType")
    var endType: Int = 0,
    @SerializedName("pkId")
    var pkId: Int = 0,
    @SerializedName("message")
    var message: String? = null,

) : Serializable {
    override fun toString(): String = "PkGuessEndEntity(endType=$endType, pkId=$pkId, message=$message)"
}
