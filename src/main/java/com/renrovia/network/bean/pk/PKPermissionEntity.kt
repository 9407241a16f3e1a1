/*
 * A Gson-mapped Serializable holder of a show flag plus three nullable strings. Any numeric use of
 * the heart-beat frequency or punish time needs parsing.
 */
package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PKPermissionEntity(

    @SerializedName("isShow"             ) val isShow           : Boolean = false,
    @SerializedName("pkStatus"           ) val pkStatus         : String? = null,
    @SerializedName("heartBeatFrequency" ) val heartBeatFrequency     : String? = null,
    @SerializedName("punishTime"         ) val punishTime       : String? = null

):Serializable
