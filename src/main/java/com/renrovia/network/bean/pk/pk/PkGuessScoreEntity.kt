/*
 * Summarizes a guess score: head count, total amount as an Int, and the guessing users, with
 * userList null rather than empty when absent.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkGuessScoreEntity(
    @SerializedName("personCount")
    var personCount: Int = 0,
    @SerializedName("totalAmount")
    var totalAmount: Int = 0,
    @SerializedName("userList")
    var userList: List<GuessUserEntity>? = null,

    ) : Serializable {
    override fun toString(): String =
        "PkGuessScoreEntity(personCount=$personCount, totalAmount=$totalAmount, userList=$userList)"
}
