/*
 * Holds one PK record that Gson fills from JSON through the @SerializedName keys. The fields pair
 * up as a "your" side and an "otherSide" side, and each side carries a name, nickname, logo url,
 * vid, score, win count, rank list of User and guess. Shared timing, result and punish values
 * follow the two sides. Every default is false, null or 0. That matches what a field keeps when
 * Gson builds the object without running this constructor and the key is missing.
 */
package com.renrovia.network.bean.pk

import com.renrovia.network.bean.pk.pk.User
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity only. pkResult
 * is a nullable Int, so an absent result (null) stays distinct from a result of 0. The six pk time
 * fields and punishEndTime are Long values that default to 0, and their unit is not fixed here.
 */
class PKEntity(

    @SerializedName("hidePk"                ) val hidePk                 : Boolean = false,

    @SerializedName("pkId"                  ) val pkId                   : String?                   = null,
    @SerializedName("pkStatus"              ) val pkStatus               : String?                   = null,

    @SerializedName("yourName"              ) val yourName               : String?                   = null,
    @SerializedName("yourNickname"          ) val yourNickname           : String,
    @SerializedName("yourLogourl"           ) val yourLogourl            : String,
    @SerializedName("yourVid"               ) val yourVid                : String?                   = null,
    @SerializedName("yourScore"             ) val yourScore              : Int,
    @SerializedName("yourWinNum"            ) val yourWinNum             : Int,
    @SerializedName("yourRank"              ) val yourRank               : List<User>,
    @SerializedName("yourGuess"             ) val yourGuess              : PKGuessEntity?            = null,

    @SerializedName("otherSideName"         ) val otherSideName          : String,
    @SerializedName("otherSideNickname"     ) val otherSideNickname      : String,
    @SerializedName("otherSideLogourl"      ) val otherSideLogourl       : String,
    @SerializedName("otherSideVid"          ) val otherSideVid           : String?                   = null,
    @SerializedName("otherSideScore"        ) val otherSideScore         : Int,
    @SerializedName("otherSideWinNum"       ) val otherSideWinNum        : Int,
    @SerializedName("otherSideGuess"        ) val otherSideGuess         : PKGuessEntity?            = null,
    @SerializedName("otherSideRank"         ) val otherSideRank          : List<User>,

    @SerializedName("pkStartTime"           ) val pkStartTime            : Long                      = 0,
    @SerializedName("pkGuessEndTime"        ) val pkGuessEndTime         : Long                      = 0,
    @SerializedName("pkMainEndTime"         ) val pkMainEndTime          : Long                      = 0,
    @SerializedName("pkDelayMainEndTime"    ) val pkDelayMainEndTime     : Long                      = 0,
    @SerializedName("pkEndTime"             ) val pkEndTime              : Long                      = 0,
    @SerializedName("pkDelayEndTime"        ) val pkDelayEndTime         : Long                      = 0,
    @SerializedName("pkResult"        ) val pkResult         : Int?                      = null,

    @SerializedName("punishEndTime"         ) val punishEndTime          : Long                      = 0,

    @SerializedName("punishCurrentScore"    ) val punishCurrentScore     : Int                       = 0,
    @SerializedName("punishMaxScore"        ) val punishMaxScore         : Int                       = 0

):Serializable {
    // Written by hand because a plain class would otherwise print only its class name and hash.
    override fun toString(): String {
        // Lists every constructor property in declaration order, and a new field must be added
        // here too. User and PKGuessEntity values print through their own toString.
        return "PKEntity(hidePk=$hidePk, pkId=$pkId, pkStatus=$pkStatus, yourName=$yourName, yourNickname=$yourNickname, yourLogourl=$yourLogourl, yourVid=$yourVid, yourScore=$yourScore, yourWinNum=$yourWinNum, yourRank=$yourRank, yourGuess=$yourGuess, otherSideName=$otherSideName, otherSideNickname=$otherSideNickname, otherSideLogourl=$otherSideLogourl, otherSideVid=$otherSideVid, otherSideScore=$otherSideScore, otherSideWinNum=$otherSideWinNum, otherSideGuess=$otherSideGuess, otherSideRank=$otherSideRank, pkStartTime=$pkStartTime, pkGuessEndTime=$pkGuessEndTime, pkMainEndTime=$pkMainEndTime, pkDelayMainEndTime=$pkDelayMainEndTime, pkEndTime=$pkEndTime, pkDelayEndTime=$pkDelayEndTime, pkResult=$pkResult, punishEndTime=$punishEndTime, punishCurrentScore=$punishCurrentScore, punishMaxScore=$punishMaxScore)"
    }
}
