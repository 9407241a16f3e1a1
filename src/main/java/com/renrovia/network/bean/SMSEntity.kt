/*
 * Gson-filled SMS reply with private setters.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SMSEntity : Serializable {

    @SerializedName("sms_id")
    var smsId: Int = 0
        private set
    @SerializedName("registered")
    var registered: String? = null
        private set

    /**
     * Only the exact string "1" is true; null gives false.
     */
    val isRegistered: Boolean
        get() = "1" == registered
}
