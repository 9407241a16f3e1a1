/*
 * Holds the start-live response that Gson maps, with each property bound to the JSON key of the
 * same name. All six fields are nullable strings that default to null, and the class is
 * Serializable.
 */
package com.lorvedor.evlivemodule.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StartLiveEntity(
    @SerializedName("vid")
    val vid: String? = null,
    @SerializedName("shareUrl")
    val shareUrl: String? = null,
    @SerializedName("liveUrl")
    val liveUrl: String? = null,
    @SerializedName("hcsIp")
    val hcsIp: String? = null,
    @SerializedName("hcsPort")
    val hcsPort: String? = null,
    @SerializedName("hcsInner")
    val hcsInner: String? = null,
) : Serializable
