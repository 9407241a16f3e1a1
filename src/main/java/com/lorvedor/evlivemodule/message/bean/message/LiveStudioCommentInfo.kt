/*
 * Models one live-room comment that Gson decodes from short JSON keys, carrying sender identity,
 * levels, the comment text and an optional reply target.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and absent keys
 * keep these values. lvl is a String while vlvl and alvl are Ints, so comparing them needs a
 * conversion. agt alone is a nullable Int, so an absent value differs from zero.
 */
class LiveStudioCommentInfo(
    @SerializedName("tp") val tp: String? = null,
    @SerializedName("nm") val name: String? = null,
    @SerializedName("nk") val nickname: String? = null,
    @SerializedName("lg") val avatarLinkSuffix: String? = null,// 头像地址后缀
    @SerializedName("vid") val vid: String? = null,
    @SerializedName("v") val v: String? = null,
    @SerializedName("lvl") val lvl: String = "0",
    @SerializedName("vlvl") val vlvl: Int = 0,
    @SerializedName("alvl") val alvl: Int = 0,
    @SerializedName("cpl") val cpl: String? = null,
    @SerializedName("gt") val gt: Int = 0,
    @SerializedName("id") val commentId: Int = 0, // 评论ID
    @SerializedName("ct") val commentContent: String? = null,// 评论内容
    @SerializedName("rnm") val replyTargetName: String? = null,// 可以为空 回复对象的名字
    @SerializedName("rnk") val replyTargetNickname: String? = null,//可以为空 回复对象的昵称
    @SerializedName("fl") val fl: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("nl") val nl: Int = 0,
    @SerializedName("tn") val tn: String? = null,
    @SerializedName("tc") val tc: String? = null,
    @SerializedName("fgt") val fgt: Int = 0,
    @SerializedName("uui") val uui: ArrayList<UUI>? = null,
    @SerializedName("oar") val oar: String? = null,
    @SerializedName("agt") val agt: Int? = null,
    @SerializedName("uv") val uv: Boolean = false,
): Serializable
