package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * socket接收消息实体
 */
class SocketReceiveEntity(
    @SerializedName("module")
    val module: String? = null,
    /**通知消息*/
    @SerializedName("pl_message")
    val privateLetterMessage: PrivateLetterMessageEntity? = null,

    /**系统消息*/
    @SerializedName("sys_message")
    val systemMessage: SystemMessageEntity? = null,
    @SerializedName("slide_message")
    val slideMessage: Any? = null,

    /**pk开始*/
    @SerializedName("pk_start")
    val pk_start: PkStart? = null,

    /**channel 中通话消息*/
    @SerializedName("callInfo")
    val callInfo: CallEntity? = null,
    /**channel 中赠送礼物消息*/
    @SerializedName("giftInfo")
    val giftInfo: GiftEntity? = null,

    /**channel 中IM消息*/
    @SerializedName("imInfo")
    val imInfo: CallLocalEntity? = null,
    /**福袋消息*/
    @SerializedName("redPacketInfo")
    val redPacketInfo: ArrayList<TaskRewardInfoEntity>? = null,

    /**参加PK全服通知*/
    @SerializedName("runwayInfo")
    val runwayInfo: Any? = null,
) : Serializable {

    /** 全站广播的 PK 开始：双方直播间 */
    class PkStart(
        @SerializedName("fromVid")
        val fromVid: String? = null,
        @SerializedName("toVid")
        val toVid: String? = null,
    ) : Serializable
}
