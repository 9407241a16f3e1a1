/*
 * Holds a revenge request parsed by Gson, with the PK id, the prompt text and two expiry values.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * expireTime and delayExpireTime are non-null Longs, so a missing key reads as 0L, and an absent
 * expiry looks the same as a zero one.
 */
class PkRevengeApplyEntity(
    @SerializedName("pkId")
    var pkId: String? = null,
    /**
     * 提示弹窗文本
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 响应复仇请求过期时间戳
     */
    @SerializedName("expireTime")
    var expireTime: Long = 0L,
    @SerializedName("delayExpireTime")
    var delayExpireTime: Long = 0L,
) : Serializable {
    override fun toString(): String {
        return "PkRevengeApplyEntity(pkId=$pkId, content=$content, expireTime=$expireTime, " +
                "delayExpireTime=$delayExpireTime)"
    }
}
