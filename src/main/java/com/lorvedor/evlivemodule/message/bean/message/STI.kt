package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveActionStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.VideoType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 直播流信息 of a poll: the room's video type and live states, written over its real-time info
 */
class STI(
    @SerializedName("videoType") val videoType: VideoType = VideoType.UNKNOWN,
    @SerializedName("liveActionStatus") val liveActionStatus: LiveActionStatus = LiveActionStatus.UNKNOWN,
    @SerializedName("liveStatus") val liveStatus: LiveStatus = LiveStatus.UNKNOWN,
) : Serializable
