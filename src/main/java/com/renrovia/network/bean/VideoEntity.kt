/*
 * Holds one live-room record parsed by Gson, and also serves as a row for the multi-item adapter
 * library through MultiItemEntity. Each field is bound to its JSON key by @SerializedName. The
 * class has a no-argument constructor, so Gson keeps a field's initializer value whenever its key
 * is missing from the response. itemType reports videoItemType, which code can set to pick the row
 * layout. Because the class is Serializable, a record can be passed whole, nested
 * AnchorHelperEntity included, and getVideoEntity2 copies a subset of its fields into the older
 * VideoEntity2 shape.
 */
package com.renrovia.network.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 视频信息实体类
class VideoEntity : Serializable, MultiItemEntity {

    var videoItemType = 0
    var isStart = false

    /**
     * The getter reads videoItemType on every call. Changing videoItemType therefore changes the
     * type reported the next time the adapter asks.
     */
    override val itemType: Int
        get() = videoItemType

    /**
     * 小助手账号
     */
    @SerializedName("anchor_helper")
    var anchor_helper: AnchorHelperEntity? = null

    @SerializedName("categoryType")
    var categoryType = 0

    @SerializedName("channel_id")
    var channel_id: String? = null

    /**
     * 封面
     */
    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    /**
     * The property is imuser but the JSON key is new_imuser. Renaming the property keeps parsing
     * intact, while editing the annotation string changes which key is read.
     */
    @SerializedName("new_imuser")
    var imuser: String? = null

    @SerializedName("charitable_donation")
    var charitable_donation: PlayerBenefitActivityEntity? = null

    /**
     * 用户头像
     */
    @SerializedName("logourl")
    var logourl: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * 直播间ID
     */
    @SerializedName("watchid")
    var watchid = 0

    /**
     * 标题
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 在线人数
     */
    @SerializedName("watching_count")
    var watching_count = 0

    @SerializedName("live_activity")
    var live_activity: LiveActivityEntity? = null

    @SerializedName("live_activity_next")
    var live_activity_next: LiveActivityEntity? = null

    /**
     * 是否是机器人推流
     */
    @SerializedName("is_robot_video")
    var is_robot_video = false

    @SerializedName("living")
    var living = 0

    @SerializedName("comment_count")
    var comment_count = 0

    /**
     * 直播开始时间
     */
    @SerializedName("live_start_time")
    var live_start_time: String? = null

    /**
     * Starts at -1 rather than 0, so a response without distance leaves -1, which can be told
     * apart from a real distance of 0.
     */
    @SerializedName("distance")
    var distance = -1

    /**
     * 直播间状态
     */
    @SerializedName("status")
    var status = 0

    /**
     * 是否付费
     */
    @SerializedName("payment")
    var isPayment = false

    /**
     * 直播结束时间
     */
    @SerializedName("live_stop_time")
    var live_stop_time: String? = null

    /**
     * 直播开始时间时间戳
     */
    @SerializedName("live_start_time_span")
    var live_start_time_span: Long = 0

    /**
     * 直播结束时间时间戳
     */
    @SerializedName("live_stop_time_span")
    var live_stop_time_span: Long = 0

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("location")
    var location: String? = null

    /**
     * 主播所在地 纬度
     */
    @SerializedName("gps_latitude")
    var gps_latitude = 0f

    /**
     * 主播所在地 经度
     */
    @SerializedName("gps_longitude")
    var gps_longitude = 0f

    @SerializedName("chat_server_ip")
    var chat_server_ip: String? = null

    /**
     * chat_server_port and hcs_port arrive as text, unlike the Int port below. Code that connects
     * with them must convert them first, and a missing key leaves null.
     */
    @SerializedName("chat_server_port")
    var chat_server_port: String? = null

    @SerializedName("hcs_ip")
    var hcs_ip: String? = null

    @SerializedName("hcs_port")
    var hcs_port: String? = null

    @SerializedName("play_url")
    var play_url: String? = null

    @SerializedName("protocol")
    var protocol: String? = null

    /**
     * This is an Int that stays 0 when the key is absent, so 0 cannot be told apart from a port
     * that was never sent.
     */
    @SerializedName("port")
    var port = 0

    @SerializedName("vid")
    var vid: String? = null

    @SerializedName("watch_count")
    var watch_count = 0

    /**
     * Stays null when the key is absent, unlike adList, so callers must check for null before
     * iterating.
     */
    @SerializedName("watching_list")
    var watching_list: List<WatchingUserEntity>? = null

    /**
     * Holds an Int from the key followed despite the Boolean-style name, and toString prints it
     * under the label followed.
     */
    @SerializedName("followed")
    var isFollowed = 0

    @SerializedName("pinned")
    var pinned = 0

    /**
     * 直播间分享链接
     */
    @SerializedName("share_url")
    var share_url: String? = null
    @SerializedName("share_thumb_url")
    var share_thumb_url: String? = null

    /**
     * 推荐标签名
     */
    @SerializedName("recommend_name")
    var recommend_name: String? = null

    /**
     * 推荐标签类型
     */
    @SerializedName("recommend_type")
    var recommend_type: String? = null

    /**
     * 话题
     */
    @SerializedName("topic")
    var topic: TopicEntity? = null

    @SerializedName("accompany")
    var accompany = 0

    /**
     * Starts as an empty ArrayList, so a response without adList yields an empty list rather than
     * null.
     */
    @SerializedName("adList")
    var adList: List<AdListEntity> = ArrayList<AdListEntity>()

    @SerializedName("super_lottery_info")
    var super_lottery_info: SuperLotteryEntity? = null

    /**
     * 是否是VIP主播
     */
    @SerializedName("vip")
    var vip = 0

    /**
     * 主播直播所在设备
     */
    @SerializedName("living_device")
    var living_device: String? = null

    @SerializedName("topic_id")
    var topic_id = 0

    @SerializedName("permission")
    var permission = 0

    @SerializedName("network_type")
    var network_type: String? = null

    @SerializedName("like_count")
    var like_count = 0

    /**
     * 主播直播时长
     */
    @SerializedName("duration")
    var duration = 0

    @SerializedName("allowMic")
    var isAllowMic = false

    @SerializedName("gps")
    var gps = 0

    @SerializedName("luck_pool_info")
    var luck_pool_info: LuckyGiftPoolEntity? = null

    @SerializedName("liveIconType")
    var liveIconType = 0

    @SerializedName("is_pk")
    var is_pk = false

    @SerializedName("bgpic")
    var bgpic: String? = null

    @SerializedName("horizontal")
    var horizontal = 0

    @SerializedName("mode")
    var mode = 0

    @SerializedName("tad")
    var tad = 0

    @SerializedName("vc_enabled")
    var vc_enabled = 0

    @SerializedName("like")
    var like = 0

    @SerializedName("dislike")
    var dislike = 0

    @SerializedName("is_sunktv")
    var is_sunktv = 0

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("recommend")
    var recommend = 0

    @SerializedName("logo_thumb")
    var logo_thumb: String? = null

    @SerializedName("living_status")
    var living_status = 0

    @SerializedName("recommend_hot_type")
    var recommendHotType = 0

    /**
     * Defaults to true, so a response that omits hasData is treated as having data.
     */
    @SerializedName("hasData")
    var isHasData = true

    /**
     * Must stay Serializable: Java serialization of a VideoEntity whose anchor_helper is non-null
     * would otherwise throw NotSerializableException.
     */
    class AnchorHelperEntity : Serializable {
        /**
         * 用户头像
         */
        @SerializedName("logourl")
        var logourl: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("nickname")
        var nickname: String? = null
    }

    /**
     * Boolean read from is_solo_waiting. The property name repeats the is prefix, so code reaches
     * it as isIs_solo_waiting.
     */
    @SerializedName("is_solo_waiting")
    var isIs_solo_waiting = false

    /**
     * Nullable, so null means the key was absent, which is distinct from 0. By contrast,
     * live_start_time_span and live_stop_time_span default to 0.
     */
    @SerializedName("rp_etime")
    var rp_etime: Long? = null

    /**
     * Prints a fixed subset of fields in a fixed order. channel_id, categoryType, anchor_helper,
     * live_activity, adList and several others are left out. String fields are wrapped in single
     * quotes, and string concatenation turns null into the text null, so a missing title prints as
     * title='null'. sentTimeLength is printed even though it is declared further down, which
     * Kotlin allows.
     */
    override fun toString(): String {
        return "VideoEntity{" +
                "accompany=" + accompany +
                ", topic_id=" + topic_id +
                ", permission=" + permission +
                ", port=" + port +
                ", gps_latitude=" + gps_latitude +
                ", watch_count=" + watch_count +
                ", comment_count=" + comment_count +
                ", watching_count=" + watching_count +
                ", live_stop_time='" + live_stop_time + '\'' +
                ", protocol='" + protocol + '\'' +
                ", play_url='" + play_url + '\'' +
                ", location='" + location + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remarks='" + remarks + '\'' +
                ", gps_longitude=" + gps_longitude +
                ", live_stop_time_span=" + live_stop_time_span +
                ", live_start_time='" + live_start_time + '\'' +
                ", watching_list=" + watching_list +
                ", living=" + living +
                ", followed=" + isFollowed +
                ", live_start_time_span=" + live_start_time_span +
                ", distance=" + distance +
                ", title='" + title + '\'' +
                ", logourl='" + logourl + '\'' +
                ", watchid=" + watchid +
                ", like_count=" + like_count +
                ", name='" + name + '\'' +
                ", gps=" + gps +
                ", living_status=" + living_status +
                ", status=" + status +
                ", chat_server_ip='" + chat_server_ip + '\'' +
                ", chat_server_port='" + chat_server_port + '\'' +
                ", hcs_ip='" + hcs_ip + '\'' +
                ", hcs_port='" + hcs_port + '\'' +
                ", vid='" + vid + '\'' +
                ", thumb='" + thumb + '\'' +
                ", logo_thumb='" + logo_thumb + '\'' +
                ", pinned=" + pinned +
                ", share_url='" + share_url + '\'' +
                ", share_thumb_url='" + share_thumb_url + '\'' +
                ", topic=" + topic +
                ", vip=" + vip +
                ", living_device='" + living_device + '\'' +
                ", network_type='" + network_type + '\'' +
                ", duration=" + duration +
                ", imuser='" + imuser + '\'' +
                ", horizontal=" + horizontal +
                ", mode=" + mode +
                ", bgpic='" + bgpic + '\'' +
                ", password='" + password + '\'' +
                ", recommend=" + recommend +
                ", extra='" + extra + '\'' +
                ", sentTimeLength=" + sentTimeLength +
                ", like=" + like +
                ", dislike=" + dislike +
                ", payment=" + isPayment +
                ", luck_pool_info=" + luck_pool_info +
                ", super_lottery_info=" + super_lottery_info +
                ", allowMic = " + isAllowMic +
                '}'
    }


    @SerializedName("noble_expire_inform")
    var noble_expire_inform: NobleExpireInformEntity? = null

    /**
     * 商圈信息
     */
    @SerializedName("anchor_mall")
    var anchor_mall: String? = null

    /**
     * Defaults to 0 when absent, and toString prints it.
     */
    @SerializedName("sentTimeLength")
    var sentTimeLength: Long = 0

    /**
     * The older screens open a room from a VideoEntity2: a new one built from this entity's values
     * on every call.
     */
    fun getVideoEntity2(): com.valvivio.video.bean.video2.VideoEntity2 {
        // Only 21 values are carried over. Fields such as status, password, isPayment and adList
        // do not reach the VideoEntity2.
        val item = com.valvivio.video.bean.video2.VideoEntity2()
        item.setVid(vid)
        item.setPermission(permission)
        item.setMode(mode)
        item.setLiving(living)
        item.setLiveStartTime(live_start_time)
        item.setLiveStopTime(live_stop_time)
        item.setTitle(title)
        // topic_id is an Int and is widened with toLong, so 42 becomes 42L and no value is lost.
        item.setTopicId(topic_id.toLong())
        item.setHorizontal(horizontal)
        item.setWatchCount(watch_count)
        item.setLikeCount(like_count)
        item.setCommentCount(comment_count)
        item.setWatchingCount(watching_count)
        item.setLocation(location)
        item.setThumb(thumb)
        item.setName(name)
        item.setNickname(nickname)
        item.setLogourl(logourl)
        item.setPlayUrl(play_url)
        item.setShareUrl(share_url)
        item.setShareThumbUrl(share_thumb_url)
        // The values are read at call time, so reassigning a field on this entity afterwards does
        // not change an item already returned.
        return item
    }

}
