/*
 * Wraps a server reply for Gson: retval is the status, retinfo the payload and reterr the error
 * text. isSuccess is true only for an exact, case-sensitive "ok"; null, "err" or any other value
 * gives false.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 基础网络请求 Response
 */
class BaseResponse<T> : Serializable {

    /**错误码 ok、err*/
    @SerializedName("retval")
    var code: String? = null

    /**返回数据*/
    @SerializedName("retinfo")
    var data: T? = null

    /**报错信息*/
    @SerializedName("reterr")
    var message: String? = null

    val isSuccess: Boolean
        get() = "ok" == code

    override fun toString(): String {
        return "BaseResponse(code=$code, message=$message, data=$data)"
    }
}
