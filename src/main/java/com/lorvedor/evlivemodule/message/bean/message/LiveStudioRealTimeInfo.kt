/*
 * Holds the live room's real-time counters, read by Gson from short JSON keys, plus video type,
 * live action and live status enums that start as UNKNOWN.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveActionStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.VideoType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Counts are kept as strings. Every parameter has a default, so a missing key leaves "0" or
 * UNKNOWN. The three enum vars have no SerializedName, so Gson reads them under their property
 * names, and they can be reassigned after parsing.
 */
class LiveStudioRealTimeInfo(
    @SerializedName("wc")
    val watchCount: String = "0",
    //观看人数
    @SerializedName("wic")
    val watchingUserCount: String = "0",
    //点赞数
    @SerializedName("lc")
    val likeCount: String = "0",
    //当前米饭数
    @SerializedName("rr")
    val riceBallCount: String = "0",
    //直播期间收到的米饭数
    @SerializedName("arr")
    val riceBallCountForCurrentLive: String = "0",
    //离开人数
    @SerializedName("alp")
    val alp: String = "0",
    //视频类型
    var videoType: VideoType = VideoType.UNKNOWN,
    //直播动作
    var liveActionStatus: LiveActionStatus = LiveActionStatus.UNKNOWN,
    //直播状态
    var liveStatus: LiveStatus = LiveStatus.UNKNOWN,

) : Serializable
