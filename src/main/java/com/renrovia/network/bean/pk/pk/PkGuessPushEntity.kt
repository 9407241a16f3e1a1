/*
 * Wraps two PkGuessScoreEntity values read from the "from" and "to" keys; either is null if its
 * key is missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkGuessPushEntity(
    @SerializedName("from")
    var from: PkGuessScoreEntity? = null,

    @SerializedName("to")
    var to: PkGuessScoreEntity? = null
) : Serializable {
    override fun toString(): String = "PkGuessPushEntity(from=$from, to=$to)"
}
