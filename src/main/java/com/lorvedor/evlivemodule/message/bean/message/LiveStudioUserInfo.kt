package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin makes a no-argument constructor. Gson runs it,
 * so the defaults like "0" and false also hold for keys missing from the JSON.
 */
class LiveStudioUserInfo(
    //是否是VIP还是普通用户
    @SerializedName("v")
    val isVip: String = "0",
    //用户名
    @SerializedName("nm")
    val name: String? = null,
    //用户昵称
    @SerializedName("nk")
    val nickname: String? = null,
    //用户头像
    @SerializedName("lg")
    val avatar: String? = null,
    //用户花费
    @SerializedName("cost")
    private val cost: String? = null,
    //用户等级
    @SerializedName("lvl")
    val lvl: String = "0",
    //vip等级
    @SerializedName("vlvl")
    val vlvl: String = "0",
    //用户守护等级
    @SerializedName("alvl")
    val alvl: String = "0",
    //用户守护图标，可能为空
    @SerializedName("gt")
    val gt: String? = null,
    //用户uuid
    @SerializedName("uiid")
    val uiid: String? = null,
    //用户的贵族等级
    @SerializedName("nl")
    val nl: String = "0",
    //用户是否是贵族
    @SerializedName("ils")
    val ils: Boolean = false,
    //粉丝勋章
    @SerializedName("fgt")
    val fgt: Int = 0,
    //用户装扮
    @SerializedName("uui")
    val uui: ArrayList<UUI>? = null,
    //用户的特殊等级
    @SerializedName("vcc")
    val vcc: String? = null,
    //等级类型
    @SerializedName("agt")
    val agt: Int? = null,
    //僵尸用户标识
    @SerializedName("uv")
    val uv: Boolean = false,
) : Serializable {
    /**
     * Only the exact string "1" counts. "0", "" or anything else gives false.
     */
    val isVipEnabled: Boolean
        get() = isVip == "1"
}
