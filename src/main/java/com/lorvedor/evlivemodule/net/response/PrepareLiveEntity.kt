/*
 * Holds the prepare-live response that Gson maps. Each property is bound by SerializedName to the
 * JSON key of the same name. Every field has a default: null for the strings and lists, and false
 * for beautySettingExist. The class is Serializable.
 */
package com.lorvedor.evlivemodule.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PrepareLiveEntity(
    @SerializedName("vid")
    val vid: String? = null,
    @SerializedName("pushUrl")
    val pushUrl: String? = null,
    @SerializedName("getLiveUrl")
    val getLiveUrl: String? = null,
    @SerializedName("shareUrl")
    val shareUrl: String? = null,
    @SerializedName("beautySettingExist")
    val beautySettingExist : Boolean = false,
    @SerializedName("showPermissions")
    val showPermissions : ArrayList<String>? = null,
    @SerializedName("titles")
    val titles : ArrayList<String>? = null
) : Serializable
