/*
 * Holds a failure reply parsed by Gson from its data, code and message fields, where code "ok"
 * counts as success and code "-10" as an invalid session.
 */
package com.lorvedor.sdk.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FailResponse<T> : Serializable {
    @JvmField
    @SerializedName("data")
    // Nullable
    var data: T? = null

    @SerializedName("code")
    // Nullable
    var code: String? = null

    @JvmField
    @SerializedName("message")
    // Nullable
    var message: String? = null

    fun getData(): T? = data

    fun getMessage(): String? = message

    fun isSuccess(): Boolean = "ok" == code

    fun isInvalidSession(): Boolean = "-10" == code

    override fun toString(): String {
        return "FailResponse(code=$code, message=$message, data=$data)"
    }
}
