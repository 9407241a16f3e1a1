/*
 * Carries the outcome of one PK as Gson parses it from JSON: each side's name, score, win count
 * and rank list of User entries, plus end timestamps, the result code, revenge flags and timeouts,
 * and punishment score counters. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and any key missing from the JSON keeps its default. For pkEndTime,
 * punishEndTime and pkResult that default is null, so an absent value can be told apart from 0.
 * For the other numbers it is 0, and for the flags it is false. User also implements Serializable,
 * so the rank lists can travel with the entity under Java serialization.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkResultEntity(
    @SerializedName("pkId")
    var pkId: String? = null,
    @SerializedName("isRevenge")
    var isRevenge: Boolean = false,
    @SerializedName("yourName")
    var yourName: String? = null,//己方名称
    @SerializedName("yourScore")
    var yourScore: Int = 0,//己方积分
    @SerializedName("otherSideName")
    var otherSideName: String? = null,//对方名称
    @SerializedName("otherSideScore")
    var otherSideScore: Int = 0,//对方积分
    @SerializedName("canRevenge")
    var isCanRevenge: Boolean = false,
    /**
     * 惩罚结束时间戳
     */
    @SerializedName("punishEndTime")
    var punishEndTime: Long? = null,
    /**
     * pk结束时间戳
     */
    @SerializedName("pkEndTime")
    var pkEndTime: Long? = null,
    /**
     * pk结果
     */
    @SerializedName("pkResult")
    var pkResult: Int? = null,
    @SerializedName("revengeApplyTimeout")
    var revengeApplyTimeout: Int = 0,// 请求复仇默认超时时间
    @SerializedName("revengeConfirmTimeout")
    var revengeConfirmTimeout: Int = 0,// 响应复仇请求默认超时时间
    @SerializedName("otherSideRank")
    var otherSideRank: List<User>? = null,//对方的PK排名信息
    @SerializedName("yourRank")
    var yourRank: List<User>? = null,//己方的PK排名信息
    @SerializedName("yourWinNum")
    var yourWinNum: Int = 0,//己方胜场次数
    @SerializedName("otherSideWinNum")
    var otherSideWinNum: Int = 0,//对方胜场次数
    @SerializedName("punishCurrentScore")
    var punishCurrentScore: Int = 0,//惩罚当前累计可用积分
    @SerializedName("punishMaxScore")
    var punishMaxScore: Int = 0,//惩罚最大累计可用积分
) : Serializable {
    override fun toString(): String {
        // This is not a data class, so the text is built by hand; each rank list prints through
        // List.toString, which calls User.toString on every entry.
        return "PkResultEntity(pkId=$pkId, isRevenge=$isRevenge, yourName=$yourName, yourScore=$yourScore, " +
                "otherSideName=$otherSideName, otherSideScore=$otherSideScore, isCanRevenge=$isCanRevenge, " +
                "punishEndTime=$punishEndTime, pkEndTime=$pkEndTime, pkResult=$pkResult, " +
                "revengeApplyTimeout=$revengeApplyTimeout, revengeConfirmTimeout=$revengeConfirmTimeout, " +
                "otherSideRank=$otherSideRank, yourRank=$yourRank, yourWinNum=$yourWinNum, " +
                "otherSideWinNum=$otherSideWinNum, punishCurrentScore=$punishCurrentScore, " +
                "punishMaxScore=$punishMaxScore)"
    }
}
