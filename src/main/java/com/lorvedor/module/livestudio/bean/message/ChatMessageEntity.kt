/*
 * Models one live-room chat push message as Gson decodes it from JSON. The outer class has one
 * nullable field per message key, and each key's payload goes into the nested type declared beside
 * it or into an imported bean. Gson assigns only fields whose keys appear in the JSON, so a
 * decoded instance has just the sent keys' fields set and the rest null, and the non-null field
 * shows which kind of message arrived. The nested classes are plain holders whose only behaviour
 * is one toString, and every one of them, like the outer class, implements java.io.Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.parser.mic.MicApplyEntity
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity
import com.renrovia.network.bean.pk.pk.PkChipReward
import com.renrovia.network.bean.pk.pk.PkEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity
import com.renrovia.network.bean.pk.pk.PkInfoEntity
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity
import com.renrovia.network.bean.pk.pk.PkResultEntity
import com.renrovia.network.bean.pk.pk.PkScoreEntity
import com.renrovia.network.bean.pk.pk.PkToggleMode
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ChatMessageEntity: Serializable {

    @SerializedName("hibi_barrage")
    var hibiBarrage: BarrageEntity? = null

    /**
     * The type tag is kept as a raw string and is not checked against any set of values here; the
     * body is decoded separately into ExtraCommentData.
     */
    @SerializedName("hibi_comment")
    var hibiComment: ExtraCommentEntity? = null

    //补充元素聊天类型
    class ExtraCommentEntity : Serializable {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("data")
        var data: ExtraCommentData? = null
    }

    //补充元素数据
    class ExtraCommentData : Serializable {
        @SerializedName("from")
        var from: String? = null

        @SerializedName("to")
        var to: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("prize")
        var prize: String? = null

    }

    @SerializedName("thumbs_up")
    var thumbsUp: PraiseMmdNumEntity? = null

    @SerializedName("thumbs_up_reward")
    var thumbsUpReward: PraiseMmdEntity? = null

    @SerializedName("thumbs_up_gift")
    var thumbsUpGift: LiveStudioGiftInfo? = null

    @SerializedName("hour_rank_top")
    var hourRankTop: HourRankTop? = null

    @SerializedName("contributor_changed")
    var contributorChanged: ContributorChanged? = null

    @SerializedName("audience_rank")
    var audienceRank: AudienceRank? = null

    /**
     * A red-envelope push arrives under one of two keys with the same RedEnvelop payload, and
     * whichever of the two fields is non-null identifies its kind.
     */
    @SerializedName("gift_redpack")
    var giftRedPack: RedEnvelop? = null

    @SerializedName("popular_redpack")
    var popularRedPack: RedEnvelop? = null

    @SerializedName("play_guess")
    var playGuess: PlayGuess? = null

    @SerializedName("videoswitch")
    var videoSwitch: VideoSwitchEntity? = null

    @SerializedName("video_modify_price")
    var videoModifyPrice: VideoModifyPrice? = null

    @SerializedName("living_show_seat")
    var livingShowSeat: RecorderSeatChange? = null

    @SerializedName("seat_order_changed")
    var seatOrderChanged: GrabSeatChanged? = null

    @SerializedName("hour_rank_cancel")
    var hourRankCancel: HourRankCancel? = null

    @SerializedName("anchor_task")
    var anchorTask: AnchorTaskEntity? = null

    @SerializedName("refresh_anchor_task")
    var refreshAnchorTask: RefreshAnchorTaskEntity? = null

    @SerializedName("follow")
    var follow: FollowEntity? = null

    //我进入了直播间
    @SerializedName("userjoin")
    var userJoin: UserJoinEntity? = null

    @SerializedName("nianprogress")
    var nianProgress: NianProgressEntity? = null

    //弹幕消息
    @SerializedName("barrage")
    var barrage: BarrageEntity? = null

    @SerializedName("world_horn")
    var worldLoudspeaker: WorldLoudspeakerEntity? = null

    @SerializedName("videocallrequest")
    var videoCallRequest: VideoCallRequestEntity? = null

    @SerializedName("videocallaccept")
    var videoCallAccept: VideoCallAcceptEntity? = null

    @SerializedName("videocallcancel")
    var videoCallCancel: VideoCallCancelEntity? = null

    @SerializedName("videocallend")
    var videoCallEnd: VideocallEndEntity? = null

    @SerializedName("videocalldecline")
    var videoCallDecline: VideoCallDecline? = null

    @SerializedName("videocallconnected")
    var videoCallConnected: VideoCallConnectedEntity? = null

    @SerializedName("soloquestion")
    var soloGuestion: SoloQuestionEntity? = null

    //主播的消息
    @SerializedName("authormsg")
    var authormsg: AuthorMsg? = null

    @SerializedName("guardInfo")
    var guardInfo: GuardInfo? = null

    //守护信息广播
    @SerializedName("becomeguardian")
    var becomeGuardian: BecomeGuardian? = null

    @SerializedName("guardian_upgrade")
    var guardianUpgrade: GuardianUpgradeEntity? = null

    //等级信息
    @SerializedName("level_msg")
    var levelMsg: LevelMessageEntity? = null

    //广播工具
    @SerializedName("broadcast_tool")
    var broadcastTool: BroadcastEntity? = null

    @SerializedName("fans_group_task")
    var fansGroupTask: FansGroupTaskEntity? = null

    @SerializedName("giftaward")
    var giftAward: GiftAwardEntity? = null

    //加入粉丝团
    @SerializedName("fans_group_join")
    var fansGroupJoin: FansGroupJoin? = null

    @SerializedName("mic_start")
    var micStartEntity: MicStartEntity? = null


    @SerializedName("top_runway")
    var topRunway: TopRunway? = null

    @SerializedName("bench_start")
    var benchStart: GrabBenchStart? = null

    @SerializedName("bench_result")
    var benchResult: GrabBenchResult? = null

    /**
     * bench_info reuses GrabBenchResult from bench_result, while bench_start uses GrabBenchStart,
     * which carries the same benchId and benchNoList plus start and end times.
     */
    @SerializedName("bench_info")
    var benchInfo: GrabBenchResult? = null

    @SerializedName("pk_result")
    var pkResult: PkResultEntity? = null

    @SerializedName("grab_seat")
    var grabSeat: SeatInfoEntity? = null

    @SerializedName("shutup")
    var shutup: ShutupMsgEntity? = null

    @SerializedName("task_complete")
    var taskComplete: TaskMessageEntity? = null

    @SerializedName("wish_reward")
    var wishReward: WishReward? = null

    @SerializedName("wish_info")
    var wishInfo: WishInfo? = null

    @SerializedName("pk_info")
    var pkInfo: PkInfoEntity? = null

    @SerializedName("pk_toggle_mode")
    var pkToggleMode: PkToggleMode? = null

    @SerializedName("pk_score")
    var pkScore: PkScoreEntity? = null
    //取消惩罚
    @SerializedName("cancel_punish")
    var cancelPunish: PkCancelPunishEntity? = null

    @SerializedName("pk_guess_push")
    var pkGuessPush: PkGuessPushEntity? = null

    @SerializedName("pk_guess_end")
    var pkGuessEnd: PkGuessEndEntity? = null

    @SerializedName("pk_guess_reward")
    var pkGuessReward: PkChipReward? = null

    @SerializedName("pk_punish_score")
    var pkPunishScore: PkPunishScoreEntity? = null

    @SerializedName("solo_inform")
    var soloInform: OneToOneEntity? = null

    @SerializedName("pk_end")
    var pkEnd: PkEndEntity? = null

    /**
     * Typed as Any, so Gson decodes this payload generically: objects become maps, arrays become
     * lists, and every JSON number becomes a Double.
     */
    @SerializedName("pk_end_exception")
    var pkEndException: Any? = null

    @SerializedName("mic_channel")
    var micChannelEntity: MicChannelEntity? = null

    @SerializedName("mic_apply")
    var micApplyEntity: MicApplyEntity? = null

    @SerializedName("mic_assist_confirm")
    var micAssistConfirmEntity: MicAssistConfirmEntity? = null

    @SerializedName("stop_mic_result")
    var micStopEntity: MicStopEntity? = null

    @SerializedName("explosionlottery")
    var explosionlottery:ExplosionlotteryEntity? = null

    @SerializedName("runway")
    var runway: RunwayEntity? = null

    @SerializedName("kicked_out_room")
    var kickedOutRoom:KickUserMessage? = null

    @SerializedName("buy_noble_msg")
    var buyNobleMsg:NobleOpenMessageEntity? = null

    @SerializedName("surpass")
    var surpass: com.brivatix.ui.bean.SurpassEntity? = null

    class BarrageEntity: Serializable {
        @SerializedName("color")
        var color: String? = null

        @SerializedName("content")
        var content: String? = null

        /**
         * BarrageEntity is a nested class with a no-argument constructor, so Gson runs these
         * initializers and any absent numeric key reads as 0.
         */
        @SerializedName("guardian_type")
        var guardianType: Int = 0

        @SerializedName("anchor_level")
        var anchorLevel: Int = 0

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("logo")
        var logo: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("noble_level")
        var nobleLevel: Int = 0

        @SerializedName("only_barrage")
        var onlyBarrage: Int = 0

        @SerializedName("vip_level")
        var vipLevel: Int = 0

        /**
         * Stored under live_stealth in JSON; stays false when the key is missing.
         */
        @SerializedName("live_stealth")
        var isLiveStealth: Boolean = false
    }

    //心愿
    class WishInfo : Serializable {

        @SerializedName("wishId")
        var wishId = 0

        @SerializedName("giftName")
        var giftName: String? = null

        @SerializedName("giftPic")
        var giftPic: String? = null

        @SerializedName("giftPrice")
        var giftPrice: String? = null

        /**
         * totalNum and currentNum are Long, so counts beyond the Int range still decode, but a
         * value with a fractional part such as 1.5 fails to parse.
         */
        @SerializedName("totalNum")
        var totalNum: Long = 0

        @SerializedName("currentNum")
        var currentNum: Long = 0

        @SerializedName("expireAt")
        var expireAt: Long = 0

        @SerializedName("isActive")
        var isActive: Boolean = false

        @SerializedName("boostPeople")
        var boostPeople: Int = 0

        /**
         * Null, not an empty list, when the key is absent, so readers must handle both null and
         * empty.
         */
        @SerializedName("boostPeopleList")
        var boostPeopleList: List<String>? = null
    }

    class WishReward : Serializable {
        @SerializedName("reward")
        var reward: Reward? = null

        @SerializedName("users")
        var users: List<String>? = null

        /**
         * Reward is an inner class, so it has no no-argument constructor and Gson allocates it
         * without running initializers. A missing number stays 0 and missing strings stay null,
         * the same values the initializers give.
         */
        inner class Reward : Serializable {
            @SerializedName("name")
            var name: String? = null

            @SerializedName("number")
            var number: Int = 0

            @SerializedName("thumb")
            var thumb: String? = null
        }
    }

    class WorldLoudspeakerEntity : Serializable {
        /**
         * These properties are val, so Kotlin code can only read them; Gson still writes them by
         * reflection while decoding.
         */
        @SerializedName("content")
        val content: String? = null
        @SerializedName("logo")
        val logo: String? = null
        @SerializedName("nickname")
        val nickname: String? = null
        @SerializedName("type")
        val type: String? = null
    }

    //邀请视频
    class VideoCallRequestEntity : Serializable {
        @SerializedName("version")
        var version = 0
        @SerializedName("logo")
        var logo: String? = null
        @SerializedName("nickname")
        var nickname: String? = null
        @SerializedName("requestname")
        var requestName: String? = null
        /**
         * Read from the key isSelect and false when it is absent.
         */
        @SerializedName("isSelect")
        var isSelect = false

    }

    //用户接受视频邀请
    inner class VideoCallAcceptEntity : Serializable {
        /**
         * As an inner class this holder has a hidden reference to an outer ChatMessageEntity. Gson
         * skips that synthetic field, so decoded instances leave it null; one built in Kotlin
         * through an outer instance carries that message along when Java-serialized.
         */
        @SerializedName("requestname")
        var requestName: String? = null
        @SerializedName("callid")
        var callId: String? = null
        @SerializedName("version")
        var version = 0
    }

    //关闭弹窗
    inner class VideoCallCancelEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
    }

    //视频结束的回调
    inner class VideocallEndEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("callid")
        var callId: String? = null
    }

    //取消视频，用户正忙
    inner class VideoCallDecline : Serializable {
        @SerializedName("name")
        var name: String? = null
    }


    /**
     * Unlike the video-call holders around it, this one is a nested class, so Gson builds it
     * through its no-argument constructor.
     */
    class VideoCallConnectedEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("logourl")
        var logourl: String? = null
        @SerializedName("nickname")
        var nickname: String? = null

    }

    //首席信息
    inner class AuthorMsg : Serializable {
        @SerializedName("msg")
        var msg: String? = null
    }

    //用户守护信息
    inner class GuardInfo : Serializable {
        @SerializedName("anchor_name")
        var anchorName: String? = null

        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("guardian_title")
        var guardianTitle: String? = null

        /**
         * In GuardInfo, guardian_type and level are Int, so a quoted number still decodes but any
         * other string makes decoding fail.
         */
        @SerializedName("guardian_type")
        var guardianType: Int = 0

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("user_name")
        var userName: String? = null
    }

    //广播
    inner class BroadcastEntity : Serializable {
        @SerializedName("number")
        var number: String? = null

        @SerializedName("to")
        var to: String? = null

        @SerializedName("from")
        var from: String? = null

        @SerializedName("icon_url")
        var iconUrl: String? = null

        @SerializedName("msg_format")
        var msgFormat: String? = null

        @SerializedName("tool_name")
        var toolName: String? = null

        /**
         * An absent permission reads as 0.
         */
        @SerializedName("permission")
        var permission: Int = 0

        @SerializedName("vid")
        var vid: String? = null
    }

    //粉丝团信息
    inner class FansGroupTaskEntity : Serializable {
        /**
         * duration and expireAt default to 0 when missing; the file does not fix their time unit.
         */
        @SerializedName("duration")
        var duration: Long = 0

        @SerializedName("expireAt")
        var expireAt: Long = 0
    }



    //加入粉丝团
    inner class FansGroupJoin : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type = 0
    }



    inner class BecomeGuardian : Serializable {
        @SerializedName("user_name")
        val userName: String? = null

        @SerializedName("level")
        val level: String? = null

        @SerializedName("detail")
        val detail: String? = null

        @SerializedName("anchor_name")
        val anchorName: String? = null

        /**
         * BecomeGuardian declares guardian_type and level as String, unlike GuardInfo, and Gson
         * fills them from either a JSON string or a number.
         */
        @SerializedName("guardian_type")
        val guardianType: String? = null

        @SerializedName("guardian_title")
        val guardianTitle: String? = null

        @SerializedName("nickname")
        val nickname: String? = null

    }



    //抢座
    inner class GrabBenchResult : Serializable {
        @SerializedName("benchId")
        var benchId = 0

        /**
         * Null when absent; entries decode into GrabBenchList.
         */
        @SerializedName("benchNoList")
        var benchNoList: List<GrabBenchList>? = null
    }

    //抢座 已经开始
    inner class GrabBenchStart : Serializable {
        /**
         * startTime and endTime are boxed Long?, so absent keys read as null rather than 0, unlike
         * the other Long fields here.
         */
        @SerializedName("endTime")
        var endTime: Long? = null

        @SerializedName("startTime")
        var startTime: Long? = null

        @SerializedName("benchId")
        var benchId = 0

        @SerializedName("benchNoList")
        var benchNoList: List<GrabBenchList>? = null
    }

    //主播升级
    class AnchorTaskEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
    }

    //升级成功
    class RefreshAnchorTaskEntity : Serializable {
        /**
         * balance and cost are Int and read as 0 when their keys are missing.
         */
        @SerializedName("balance")
        var balance: Int = 0

        @SerializedName("cost")
        var cost: Int = 0
    }

    class FollowEntity : Serializable {
        @SerializedName("nick")
        var nick: String? = null
    }

    class UserJoinEntity: Serializable {

        @SerializedName("nick")
        var nick: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    class NianProgressEntity: Serializable {

        @SerializedName("nianprogress")
        var nianprogress: String? = null
    }

    class LevelMessageEntity : Serializable {
        @SerializedName("level")
        var level: Int = 0

        /**
         * Declared as a concrete ArrayList, which Gson instantiates directly for the msg_html
         * array.
         */
        @SerializedName("msg_html")
        var msgHtml: ArrayList<HtmlStyleEntity>? = null

        //level_type:1 是送出等级,  level_type:2是获取等级
        @SerializedName("level_type")
        var levelType: Int = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("isAnimation")
        var isAnimation: Boolean = false

        /**
         * The JSON key mixes camel case and an underscore, and must be sent exactly as
         * isWhole_room.
         */
        @SerializedName("isWhole_room")
        var isWholeRoom: Boolean = false
    }

    class SoloQuestionEntity : Serializable {
        @SerializedName("user")
        var user: String? = null
        @SerializedName("title")
        var title: String? = null
        @SerializedName("content")
        var content: String? = null
        /**
         * An absent price reads as 0, so readers cannot tell it apart from a price of zero.
         */
        @SerializedName("price")
        var price = 0
    }

    inner class GiftAwardEntity : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("ecoin")
        var ecoin: String? = null

        @SerializedName("is_show_comment")
        var isShowComment: String? = null

        /**
         * ecoin and multiple are Strings here, while RedEnvelop stores multiple as Int.
         */
        @SerializedName("multiple")
        var multiple: String? = null

        @SerializedName("isExplosion")
        var isExplosion: Boolean = false

        @SerializedName("percentage")
        var percentage: Int = 0

        /**
         * This is a plain class, so there is no generated toString. The output lists the six
         * declared fields and leaves out the hidden outer reference.
         */
        override fun toString(): String {
            return "GiftAwardEntity(name=$name, ecoin=$ecoin, isShowComment=$isShowComment, multiple=$multiple, isExplosion=$isExplosion, percentage=$percentage)"
        }
    }

    /**
     * All constructor parameters have defaults, so Kotlin emits a no-argument constructor that
     * Gson can call. Equality compares anchorName and the rank list.
     */
    data class AudienceRank(
        // 昵称
        @SerializedName("anchorName")
        var anchorName: String? = null,
        // 排行
        @SerializedName("audienceRank")
        var audienceRank: List<AudienceRankItem>? = null
    ) : Serializable

    class RedEnvelop : Serializable {
        @SerializedName("code")
        var code: String? = null
        @SerializedName("coin")
        var coin: Int = 0
        @SerializedName("duration")
        var duration: Int = 0
        @SerializedName("endTime")
        var endTime: Long = 0
        @SerializedName("logourl")
        var logoUrl: String? = null
        @SerializedName("multiple")
        var multiple: Int = 0
        @SerializedName("time")
        var time: Long = 0
        @SerializedName("type")
        var type: Int = 0
        /**
         * The greeting default applies only when the title key is missing; a JSON title of null
         * overwrites it with null.
         */
        @SerializedName("title")
        var title: String? = "恭喜发财，大吉大利"
    }

    /**
     * All parameters have defaults, so the no-argument constructor exists. The short key ls fills
     * isStealth.
     */
    data class PlayGuess(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("nickname")
        var nickname: String? = null,
        @SerializedName("ls")
        var isStealth: Boolean = false
    ) : Serializable

    /**
     * anchorName has no default, so Kotlin emits no no-argument constructor. Gson allocates
     * instances without running defaults, which still leaves thumbsUpCount at 0 when it is
     * missing.
     */
    data class PraiseMmdNumEntity(
        @SerializedName("anchorName")
        var anchorName: String?,
        @SerializedName("thumbsUpCount")
        var thumbsUpCount: Int = 0
    ) : Serializable

    /**
     * number has no default, so there is no no-argument constructor and Gson skips the
     * empty-string defaults. A missing content, toNickname or goodsid is then null at run time
     * despite the non-null type.
     */
    data class PraiseMmdEntity(
        @SerializedName("content")
        var content: String = "",
        @SerializedName("toNickname")
        var toNickname: String = "",
        @SerializedName("goodsid")
        var goodsid: String = "",
        @SerializedName("number")
        var number: Int
    ) : Serializable

    data class ContributorChanged(
        var vid: String = "",
        var message: String
    ) : Serializable

    class RecorderSeatChange : Serializable {
        @SerializedName("vid")
        var vid: String? = null
        /**
         * An absent showSeat reads as false.
         */
        @SerializedName("showSeat")
        var showSeat = false
    }

    class GrabSeatChanged : Serializable {
        @SerializedName("timeStamp")
        var timeStamp: Long = 0L
        /**
         * Each rank entry decodes into ContributorListBean; the list is null when the key is
         * missing.
         */
        @SerializedName("userRanks")
        var userRanks: List<ContributorListBean>? = null
    }

    /**
     * Both the default and the missing annotation mean the key is name and that an absent value
     * gives null.
     */
    data class HourRankCancel(var name: String? = null):Serializable

    inner class HourRankTop : Serializable {
        @SerializedName("broadcast")
        var broadcast: String? = null
        @SerializedName("user")
        var user: HourUser? = null
        @SerializedName("living")
        var living: Living? = null
        /**
         * startTime and endTime are primitive Long and read as 0 when absent; GrabBenchStart uses
         * null for the same case.
         */
        @SerializedName("startTime")
        var startTime: Long = 0L
        @SerializedName("endTime")
        var endTime: Long = 0L

        /**
         * Living is an inner class of the inner class HourRankTop. When built in Kotlin it refers
         * to its HourRankTop; when decoded by Gson that reference is null.
         */
        inner class Living : Serializable {
            @SerializedName("living")
            var living = false
            @SerializedName("vid")
            var vid: String? = null
            @SerializedName("permission")
            var permission = 0

        }
    }
}
