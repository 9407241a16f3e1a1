/*
 * Maps one video or live-stream entry from JSON using the keys given in @SerializedName, and is
 * Serializable so it can be passed whole between components. Nearly every value stays a string as
 * received, even counts, ports and coordinates, so the code that reads them has to parse them.
 * Only a few flags are Booleans, and isLiving turns the living string into a boolean.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoEntity : Serializable {

    /**
     * A Boolean field left out of the JSON keeps its false initializer, because the class has a
     * no-argument constructor and Gson only overwrites keys that are present.
     */
    @SerializedName("hasData")
    val hasData: Boolean = false
    /**
     * 频道id
     */
    @SerializedName("channel_id")
    val channel_id: String? = null
    /**
     * 视频标题
     */
    @SerializedName("title")
    val title: String? = null
    /**
     * 视频默认截图的预览图
     */
    @SerializedName("logourl")
    val logourl: String? = null
    /**
     * 在看人数
     */
    @SerializedName("watching_count")
    val watching_count: String? = null
    /**
     * 推流观看端的url
     */
    @SerializedName("play_url")
    val play_url: String? = null
    /**
     * 作者id
     */
    @SerializedName("name")
    val name: String? = null
    /**
     * 视频ID
     */
    @SerializedName("vid")
    val vid: String? = null
    @SerializedName("permission")
    val permission: String? = null
    /**
     * 城市
     */
    @SerializedName("location")
    val location: String? = null
    /**
     * 是否是电影，当不存在时为false
     */
    @SerializedName("is_movie")
    val is_movie: Boolean = false
    @SerializedName("protocol")
    val protocol: String? = null
    /**
     * 开始时间
     */
    @SerializedName("live_start_time")
    val live_start_time: String? = null
    /**
     * 结束时间
     */
    @SerializedName("live_stop_time")
    val live_stop_time: String? = null
    @SerializedName("followed")
    val followed: String? = null
    /**
     * Kept as text; nothing here parses it into a number.
     */
    @SerializedName("distance")
    val distance: String? = null
    /**
     * 主播级别
     */
    @SerializedName("level")
    val level: String? = null
    @SerializedName("anchor_mall")
    val anchor_mall: String? = null
    @SerializedName("remarks")
    val remarks: String? = null
    @SerializedName("extra")
    val extra: String? = null
    @SerializedName("topic_id")
    val topic_id: String? = null
    @SerializedName("topic_video_id")
    val topic_video_id: String? = null
    @SerializedName("sentTimeLength")
    val sentTimeLength: String? = null
    @SerializedName("accompany")
    val accompany: String? = null
    /**
     * 主播级别
     */
    @SerializedName("anchor_level")
    val anchor_level: String? = null
    @SerializedName("vip")
    val vip: String? = null
    /**
     * gps, gps_longitude and gps_latitude all stay strings; converting them to numbers is left to
     * the code that reads them.
     */
    @SerializedName("gps")
    val gps: String? = null
    @SerializedName("gps_longitude")
    val gps_longitude: String? = null
    @SerializedName("gps_latitude")
    val gps_latitude: String? = null
    /**
     * 当前视频定格截图
     */
    @SerializedName("thumb")
    val thumb: String? = null
    @SerializedName("network_type")
    val network_type: String? = null
    @SerializedName("living_device")
    val living_device: String? = null
    @SerializedName("comment_count")
    val comment_count: String? = null
    @SerializedName("vip_level")
    val vip_level: String? = null
    @SerializedName("like")
    val like: String? = null
    @SerializedName("watchid")
    val watchid: String? = null
    @SerializedName("watch_count")
    val watch_count: String? = null
    @SerializedName("bgpic")
    val bgpic: String? = null
    @SerializedName("mode")
    val mode: String? = null
    /**
     * This is the raw string behind isLiving; only "1" counts as live.
     */
    @SerializedName("living")
    val living: String? = null
    @SerializedName("pinned")
    val pinned: String? = null
    @SerializedName("recommend")
    val recommend: String? = null
    @SerializedName("recommend_name")
    val recommend_name: String? = null
    @SerializedName("recommend_type")
    val recommend_type: String? = null
    /**
     * 是否需要付费
     */
    @SerializedName("payment")
    val payment: Boolean = false
    @SerializedName("rp_etime")
    val rp_etime: String? = null
    /**
     * 是否使用机器人虚拟视频回放
     */
    @SerializedName("is_robot_video")
    val is_robot_video: Boolean = false
    @SerializedName("new_imuser")
    val new_imuser: String? = null
    @SerializedName("certification")
    val certification: String? = null
    @SerializedName("chat_server_ip")
    val chat_server_ip: String? = null
    /**
     * The port is a string like the IP; parse it to Int before numeric use, since a non-numeric
     * value fails there, not during JSON parsing.
     */
    @SerializedName("chat_server_port")
    val chat_server_port: String? = null
    @SerializedName("dislike")
    val dislike: String? = null
    @SerializedName("duration")
    val duration: String? = null
    @SerializedName("hcs_ip")
    val hcs_ip: String? = null
    @SerializedName("hcs_port")
    val hcs_port: String? = null
    @SerializedName("horizontal")
    val horizontal: String? = null
    /**
     * is_pk and is_solo_waiting are Booleans, so Gson reads JSON true/false for them, unlike the
     * string flags around them.
     */
    @SerializedName("is_pk")
    val is_pk: Boolean = false
    @SerializedName("is_solo_waiting")
    val is_solo_waiting: Boolean = false
    @SerializedName("like_count")
    val like_count: String? = null
    @SerializedName("liveIconType")
    val liveIconType: String? = null
    /**
     * The _span variants are stored as separate strings beside live_start_time and live_stop_time;
     * nothing here relates them.
     */
    @SerializedName("live_start_time_span")
    val live_start_time_span: String? = null
    @SerializedName("live_stop_time_span")
    val live_stop_time_span: String? = null
    @SerializedName("living_status")
    val living_status: String? = null
    @SerializedName("logo_discover")
    val logo_discover: String? = null
    @SerializedName("logo_thumb")
    val logo_thumb: String? = null
    @SerializedName("nickname")
    val nickname: String? = null
    @SerializedName("password")
    val password: String? = null
    @SerializedName("port")
    val port: String? = null
    @SerializedName("share_thumb_url")
    val share_thumb_url: String? = null
    @SerializedName("share_url")
    val share_url: String? = null
    @SerializedName("status")
    val status: String? = null
    @SerializedName("tad")
    val tad: String? = null
    @SerializedName("vc_enabled")
    val vc_enabled: String? = null

    /**
     * For example, living = "1" gives true, while "0", "true" or a missing key gives false;
     * living_status is not consulted.
     */
    val isLiving: Boolean
        get() = "1" == living
}
