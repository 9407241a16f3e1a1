/*
 * Describes share content and pairs it with fixed numeric share types and key constants.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareEntity : Serializable {

    @SerializedName("type")
    var type: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("descript")
    var descript: String? = null
    /**
     * is_video arrives as an Int flag rather than a boolean.
     */
    @SerializedName("is_video")
    var isVideo: Int = 0

    /**
     * Each constant maps to a numeric code; type and note are var, so they can be changed at
     * runtime.
     */
    enum class ShareEntityType(var type: Int, var note: String) {
        SHARE_TYPE_ACTIVITY(9, ""),
        SHARE_TYPE_INVITE_FRIEND(12, ""),
        SHARE_TYPE_MINE_VIDEO(14, ""),
        SHARE_TYPE_LIVE_PROMOTION(15, ""),
        SHARE_TYPE_TICKET(16, ""),
        SHARE_TYPE_SCREEN_VIDEO(20, "录屏截屏")
    }

    companion object {

        const val SHARE_EL_TITLE = "ELTitle"
        const val SHARE_EL_NAME = "ELName"
        const val SHARE_EL_TIME = "ELTime"
        const val SHARE_EL_SEARCH_ID = "ELSearchID"
    }
}
