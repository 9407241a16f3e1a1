/*
 * Holds two permission flags read by Gson.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each flag stays null when its key is absent, which is not the same as false.
 */
class LiveStudioSelfPermissionUpdateInfo(
    //是否是管理员
    @SerializedName("mng")
    val isManager: Boolean? = null,
    //是否遭到禁言，true为禁言
    @SerializedName("shut")
    val isShut: Boolean? = null,
) : Serializable
