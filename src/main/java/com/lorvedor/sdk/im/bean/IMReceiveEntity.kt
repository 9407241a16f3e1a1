package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

/**
 * IM 消息体：module 为消息类别（如 platformbroadcast），pkStart（pk_start）为全站广播的 PK 开始信息
 */
class IMReceiveEntity {
    @SerializedName("module")
    var module: String? = null

    @SerializedName("pk_start")
    var pkStart: PkStart? = null

    class PkStart {
        @SerializedName("fromVid")
        var fromVid: String? = null

        @SerializedName("toVid")
        var toVid: String? = null
    }
}
