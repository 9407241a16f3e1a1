package com.lorvedor.sdk.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BaseResponse<T> : Serializable{
    /*
    {
        "retval":"ok",
        "retinfo":{},
        "reterr":""
    }
     */

    @SerializedName("retinfo")
    // Nullable
    var data: T? = null

    @SerializedName("reterr")
    // Nullable
    var message: String? = null

    @SerializedName("retval")
    // Nullable
    var code: String? = null

    /**
     * Success only when retval is exactly "ok". A null or missing retval counts as failure.
     */
    fun isSuccess(): Boolean = "ok" == code

    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = isSuccess()

    /**
     * Only the exact code "E_SESSION" counts here. FailResponse uses "-10" for the same check.
     */
    fun isInvalidSession(): Boolean = "E_SESSION" == code

    /** The text to show for a failed response: its message, or its code when it has none. */
    fun getFianlMessageString(): String? = if (message.isNullOrEmpty()) code else message


    override fun toString(): String {
        return "BaseResponse(code=$code, message=$message, data=$data)"
    }

}
