/*
 * Models one red envelope as Gson reads it from abbreviated JSON keys, with every field a nullable
 * string that defaults to null. Values that look numeric, such as flag and amount, stay strings,
 * so callers compare text like "1" rather than numbers.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 红包信息的model
 */
class LiveStudioRedEnvelopeInfo(
    @SerializedName("hid")
    val id: String? = null,
    //红包类型
    @SerializedName("htp")
    val htp: String? = null,
    //红包标题
    @SerializedName("hnm")
    val title: String? = null,
    //红包logo
    @SerializedName("hlg")
    val logo: String? = null,
    @SerializedName("htm")
    val htm: String? = null,
    //类型：0=发红包中，1=可领中，2=抢完了
    @SerializedName("flag")
    val flag: String? = null,
    //发红包用户name
    @SerializedName("unm")
    val userName: String? = null,
    //发红包者名称
    @SerializedName("unk")
    val userNickname: String? = null,
    //发红包者头像
    @SerializedName("ulg")
    val userAvatar: String? = null,
    @SerializedName("je")
    val amount: String? = null,
    //是不是最优
    @SerializedName("zj")
    val isBest: String? = null,
) : Serializable {
    /**
     * Prints all eleven properties in declaration order. A null property shows as the word null,
     * so an envelope parsed from an empty object still lists every name.
     */
    override fun toString(): String {
        return "LiveStudioRedEnvelopeInfo(id=$id, htp=$htp, title=$title, logo=$logo, htm=$htm, flag=$flag, userName=$userName, userNickname=$userNickname, userAvatar=$userAvatar, amount=$amount, isBest=$isBest)"
    }
}
