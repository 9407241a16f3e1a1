/*
 * Gson-mapped, Serializable record of one package entry: creation time, type, nickname, tool name
 * and number, each bound to its JSON key.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PackageRecordEntity : Serializable {

    @SerializedName(value = "create_time")
    var create_time: String? = null

    @SerializedName(value = "type")
    var type: Int = 0

    @SerializedName(value = "nickname")
    var nickname: String = ""

    @SerializedName(value = "tool_name")
    var tool_name: String = ""

    /**
     * Kept as a String. When the key is missing, the empty-string default stays.
     */
    @SerializedName(value = "number")
    var number: String = ""
}
