/*
 * Gson-mapped award entry with nullable description, icon and number strings, Serializable so it
 * can be passed around.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AwardListEntity(
    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("number")
    val number: String? = null
): Serializable
