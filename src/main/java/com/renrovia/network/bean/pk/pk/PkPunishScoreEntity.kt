/*
 * Holds a punish score payload: pkId, the loser's name, and the current and maximum punish scores,
 * each defaulting to 0 when its key is missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ❤ PK惩罚比较分数PK
 */
class PkPunishScoreEntity(
    @SerializedName(value = "pkId")
    var pkId :String ?= null,
    @SerializedName(value = "loserName")
    var loserName :String ?= null,
    @SerializedName(value = "punishCurrentScore")
    var punishCurrentScore :Int = 0,
    @SerializedName(value = "punishMaxScore")
    var punishMaxScore :Int = 0,
):Serializable{
    /**
     * The text starts with PunishScoreEntity, not the class name, so search logs by that prefix.
     */
    override fun toString(): String {
        return "PunishScoreEntity(pkId=$pkId, loserName=$loserName, punishCurrentScore=$punishCurrentScore, punishMaxScore=$punishMaxScore)"
    }
}
