/*
 * Gson-filled verification reply whose private setters let callers only read it.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SMSVerifyEntity : Serializable {

    @SerializedName("registered")
    var registered: String? = null
        private set
    @SerializedName("conflicted")
    var conflicted: String? = null
        private set

    /**
     * True only for "1", as in SMSEntity.
     */
    val isRegistered: Boolean
        get() = "1" == registered
}
