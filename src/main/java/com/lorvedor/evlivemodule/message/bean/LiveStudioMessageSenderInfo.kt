/*
 * Describes a sender endpoint whose vid is fixed at construction while ip and port can be
 * reassigned.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LiveStudioMessageSenderInfo(
    @SerializedName("vid") val vid: String,
    @SerializedName("ip") var ip: String,
    @SerializedName("port") var port: String,
): Serializable
