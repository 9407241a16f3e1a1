/*
 * Parsed result of a captcha verification, exposing two string flags as booleans.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerifyCaptchaEntity : Serializable {

    @SerializedName("conflicted")
    val conflicted: String? = null

    @SerializedName("registered")
    private val registered: String? = null

    /**
     * Both getters treat only "1" as true; absent fields stay null and read as false.
     */
    val isConflicted: Boolean
        get() = "1" == conflicted

    val isRegistered: Boolean
        get() = "1" == registered
}
