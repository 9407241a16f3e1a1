/*
 * Holds the Gson-parsed captcha request result: the SMS id and a registration flag.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CaptchaEntity : Serializable {

    @SerializedName("sms_id")
    val smsId: String? = null
    @SerializedName("registered")
    private var registered: String? = null

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    val isRegistered: Boolean
        get() = "1" == registered

}
