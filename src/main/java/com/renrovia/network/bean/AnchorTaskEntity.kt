/*
 * Holds the anchor task data that Gson parses: an optional mall link, a gcoin string and a
 * nullable list of task items.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnchorTaskEntity(
    @SerializedName("anchorMallUrl")
    val anchorMallUrl: String? = null,
    @SerializedName("gcoin")
    val gcoin: String? = null,
    @SerializedName("taskList")
    val taskList: ArrayList<AnchorTaskItemEntity>? = null
) : Serializable
