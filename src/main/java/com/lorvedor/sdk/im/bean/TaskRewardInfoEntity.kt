package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 任务奖励 pushed through the IM socket (redPacketInfo): shown as a reward dialog
 */
class TaskRewardInfoEntity : Serializable {

    @SerializedName("image")
    var image: String? = null

    /** 奖励数量, the dialog's title */
    @SerializedName("num")
    var num: String? = null

    @SerializedName("desc")
    var desc: String? = null
}
