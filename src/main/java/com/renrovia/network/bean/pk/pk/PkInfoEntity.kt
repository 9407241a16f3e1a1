/*
 * Holds the state of one PK as Gson reads it from JSON: a hide flag, the isRevenge flag, the id, a
 * chain of stage timestamps, both sides' names, ids and win counts, and two guess-score objects.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use that constructor, and any key missing from the JSON leaves the field at false, 0 or
 * null. Java serialization of an instance also writes fromGuess and toGuess, so their type must be
 * serializable too.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ❤ PK 详情
 *
 */
class PkInfoEntity(
    @SerializedName(value = "hidePk")
    var isHidePk :Boolean= false,//是否隐藏
    @SerializedName(value = "isRevenge")
    var isRevenge:Boolean= false,//是否惩罚pk
    @SerializedName(value = "pkId")
    var pkId :String ?= null,//pkid
    @SerializedName(value = "startTime")
    var startTime :Long= 0,//开始时间
    @SerializedName(value = "pkGuessEndTime")
    var pkGuessEndTime :Long= 0,//玩法结算时间
    @SerializedName(value = "mainEndTime")
    var mainEndTime:Long= 0,//可以累计分数的结束时间
    @SerializedName(value = "delayMainEndTime")
    var delayMainEndTime :Long= 0,//可以加时分数的结束时间
    @SerializedName(value = "endTime")
    var endTime :Long= 0,//pk结束时间
    @SerializedName(value = "delayEndTime")
    var delayEndTime :Long= 0,//加时结束时间
    @SerializedName(value = "heartBeatFrequency")
    var heartBeatFrequency :Long= 0,
    @SerializedName(value = "otherName")
    var otherName:String ?= null,
    @SerializedName(value = "otherNickName")
    var otherNickName :String ?= null,//标题头像name
    @SerializedName(value = "nameOtherSide")
    var nameOtherSide :String ?= null,
    @SerializedName(value = "nameYou")
    var nameYou :String ?= null,
    @SerializedName(value = "yourVid")
    var yourVid :String ?= null,
    @SerializedName(value = "otherSideVid")
    var otherSideVid :String ?= null,
    @SerializedName(value = "yourWinNum")
    var yourWinNum:Int= 0,
    @SerializedName(value = "otherSideWinNum")
    var otherSideWinNum:Int= 0,
    @SerializedName(value = "nickNameYou")
    var nickNameYou :String ?= null,
    @SerializedName(value = "fromGuess")
    var fromGuess :PkGuessScoreEntity?= null,
    @SerializedName(value = "toGuess")
    var toGuess :PkGuessScoreEntity?= null,
    @SerializedName(value = "pkType")
    var pkType :String ?= null,

):Serializable{
    // Builds a one-line text of the fields for logs. Null values print as the word null, and
    // fromGuess and toGuess are rendered through their own toString.
    override fun toString(): String {
        // The flag is printed as isHidePk, but its JSON key is hidePk, so log text and payload
        // names differ for that one field.
        return "PkInfoEntity(isHidePk=$isHidePk, isRevenge=$isRevenge, pkId=$pkId, startTime=$startTime, pkGuessEndTime=$pkGuessEndTime, mainEndTime=$mainEndTime, delayMainEndTime=$delayMainEndTime, endTime=$endTime, delayEndTime=$delayEndTime, heartBeatFrequency=$heartBeatFrequency, otherName=$otherName, otherNickName=$otherNickName, nameOtherSide=$nameOtherSide, nameYou=$nameYou, yourVid=$yourVid, otherSideVid=$otherSideVid, yourWinNum=$yourWinNum, otherSideWinNum=$otherSideWinNum, nickNameYou=$nickNameYou, fromGuess=$fromGuess, toGuess=$toGuess)"
    }
}
