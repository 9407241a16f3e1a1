/*
 * Describes one player in a PK rank list as parsed by Gson: name, nickname, logo URL and three
 * flags that default to false when their keys are missing.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The liveStealth and listStealth keys map to properties with an is prefix, so the annotations
 * must match the JSON keys.
 */
class User(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("logourl")
    var logourl: String? = null,
    @SerializedName("liveStealth")
    var isLiveStealth: Boolean = false,
    @SerializedName("listStealth")
    var isListStealth: Boolean = false,
    @SerializedName("isLeft")
    var isLeft: Boolean = false
) : Serializable {
    override fun toString(): String {
        return "User(name=$name, nickname=$nickname, logourl=$logourl, isLiveStealth=$isLiveStealth, " +
                "isListStealth=$isListStealth, isLeft=$isLeft)"
    }
}
