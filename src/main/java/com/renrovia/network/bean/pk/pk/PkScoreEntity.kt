/*
 * Describes one score change parsed by Gson: the score and User rank list on the from side and on
 * the to side, and whether the change counts as revenge.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Missing rank keys leave the lists null, not empty.
 */
class PkScoreEntity(
    /**
     * 该分数变化是否属于复仇
     */
    @SerializedName("isRevenge")
    var isRevenge: Boolean = false,
    @SerializedName("fromScore")
    var fromScore: Int = 0,
    @SerializedName("fromRank")
    var fromRank: List<User>? = null,
    @SerializedName("toScore")
    var toScore: Int = 0,
    @SerializedName("toRank")
    var toRank: List<User>? = null,
) : Serializable {
    override fun toString(): String {
        return "PkScoreEntity(isRevenge=$isRevenge, fromScore=$fromScore, fromRank=$fromRank, " +
                "toScore=$toScore, toRank=$toRank)"
    }
}
