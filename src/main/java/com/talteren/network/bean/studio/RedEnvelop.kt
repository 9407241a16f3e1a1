/*
 * Gson-mapped, serializable red envelope record whose properties take their values from the JSON
 * keys named in each annotation.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RedEnvelop : Serializable {
    @SerializedName("code")
    var code: String? = null
    @SerializedName("duration")
    var duration: Int = 0
    @SerializedName("multiple")
    var multiple: Int = 0
    @SerializedName("type")
    var type: Int = 0
    /**
     * The JSON key is lowercase logourl, while the Kotlin property is camel-cased.
     */
    @SerializedName("logourl")
    var logoUrl: String? = null
    @SerializedName("endTime")
    var endTime: Long = 0
    @SerializedName("time")
    var time: Long = 0
    /**
     * This fixed greeting stays when the JSON has no title key.
     */
    @SerializedName("title")
    var title: String = "恭喜发财，大吉大利"
    @SerializedName("coin")
    var coin: Int = 0
}
