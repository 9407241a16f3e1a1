/*
 * Holds the app configuration that Gson fills from one JSON object, binding each property to the
 * key in its SerializedName annotation. Nearly every field is nullable and starts as null, so a
 * key the server omits stays null and callers must check it before use. Several string fields work
 * as switches: the computed Boolean properties at the end compare them with "1" or test them for
 * text. Those getters have no backing field, so Gson neither reads nor writes them. The class is
 * Serializable, but Java serialization only succeeds if the nested entity types are Serializable
 * too.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.valvivio.video.bean.serverparam.CertificationEntity

/**
 * Gson creates the object through the implicit no-argument constructor and then sets fields by
 * reflection, which is how the val properties get their values.
 */
class AppConfigEntity : Serializable {
    // 送礼选项
    @SerializedName("giftSendingOptionList")
    val giftSendingOptionList: ArrayList<Int>? = null

    // 美颜配置项
    @SerializedName("beautyOpt")
    private val beautyOpt: IntArray? = null

    // 免费礼物id
    @SerializedName("freeGiftID")
    val freeGiftID: String? = null

    // 快捷礼物id
    @SerializedName("quickGiftID")
    val quickGiftID: String? = null

    // 播放官方声明url
    @SerializedName("usageSpecificationURL")
    val usageSpecificationURL: String? = null

    /**
     * This is the only snake-case key in the class; the field keeps false when the key is missing,
     * and Gson sets it from a JSON boolean.
     */
    @SerializedName("home_page_black_white")
    val isHomePageBlackWhite = false

    @SerializedName("trwLmt")
    val trwLmt: String? = null

    // 普通用户观众页说明H5
    @SerializedName("audienceDescUrl")
    var audienceDescUrl: String? = null

    // 认证信息
    @SerializedName("authSign")
    val authSign: String? = null

    // 首次充值说明H5
    @SerializedName("firstRechargeDescUrl")
    var firstRechargeDescUrl: String? = null

    @SerializedName("androidMd5")
    val androidMd5: String? = null

    @SerializedName("videoMinDuration")
    val videoMinDuration: String? = null

    @SerializedName("videoNpsHash")
    val videoNpsHash: String? = null

    /**
     * An absent key leaves this list null rather than empty.
     */
    @SerializedName("recommendTag")
    val recommendTag: ArrayList<RecommendTypeEntity>? = null

    @SerializedName("scrolling")
    var scrolling: String? = null

    /**是否展示rank相关入口*/
    @SerializedName("rank")
    val isSupportRankList: String? = null

    @SerializedName("rankClick")
    val rankClick: String? = null

    @SerializedName("shareButtonList")
    val shareButtonList //带按钮的分享
            : java.util.ArrayList<ShareEntity>? = null

    /**
     * Holds share entries separately from shareButtonList; both use java.util.ArrayList, which is
     * the same class as Kotlin's ArrayList alias.
     */
    @SerializedName("shareInfoList")
    val shareInfoList: java.util.ArrayList<ShareEntity>? = null

    /**
     * Declared as a nullable Int so an absent key stays null instead of 0; a value that is not a
     * number makes Gson's parse fail.
     */
    @SerializedName("thumbsUpGiftId")
    var thumbsUpGiftId: Int? = null

    /**
     * playDice, playGuess and playRoshambo are read as switches through the isSupportPlay getters,
     * which are true only for the exact string "1".
     */
    @SerializedName("playDice")
    var playDice: String? = null

    @SerializedName("playGuess")
    var playGuess: String? = null

    @SerializedName("playRoshambo")
    var playRoshambo: String? = null

    @SerializedName("lotteryUrl")
    var lotteryUrl: String? = null

    /**
     * Gson fills this from a JSON array of numbers; because it is a var, code can replace it after
     * parsing.
     */
    @SerializedName("battleOptionList")
    var battleOptionList: IntArray? = null

    @SerializedName("contactURL")
    val contactURL: String? = null

    // 我的任务URL
    @SerializedName("myTaskURL")
    val myTaskURL: String? = null

    // 提交认证资料
    @SerializedName("userCert")
    private val userCert: String? = null

    // 提交认证资料
    @SerializedName("userCertUrl")
    val userCertUrl: String? = null

    @SerializedName("userQualificationUrl")
    val userQualificationUrl: String? = null

    // 收礼赚钱入口
    @SerializedName("earnFAQURL")
    val earnFAQURL: String? = null

    @SerializedName("chatTASign")
    val chatTASign: String? = null

    @SerializedName("chatRPSign")
    val chatRPSign: String? = null

    @SerializedName("trendsDesc")
    var trendsDesc //动态的说明
            : String? = null

    @SerializedName("homeGuideUrl")
    val homeGuideUrl //首页引导url
            : String? = null

    @SerializedName("homeGuideContent")
    val homeGuideContent //首页引导文字
            : String? = null

    @SerializedName("dailyRechargeUrl")
    var dailyRechargeUrl //每日一冲
            : String? = null

    @SerializedName("hourRankRotation")
    val hourRankRotation: String? = null // 小时榜滚动

    // cashoutdesc
    @SerializedName("cashoutinfo")
    val cashoutinfo: String? = null

    // 主播等级主页
    @SerializedName("myLevelURL")
    val myLevelURL: String? = null

    // lottery
    @SerializedName("lotteryShowURL")
    val lotteryShowURL: String? = null

    // 小时榜
    @SerializedName("hourRankUrl")
    val hourRankUrl: String? = null

    // Agora
    @SerializedName("agoraAppID")
    val agoraAppID: String? = null

    @SerializedName("agoraIeasyAppID")
    val agoraIeasyAppID: String? = null

    @SerializedName("agoraSoloAppID")
    val agoraSoloAppID: String? = null

    // 游戏
    @SerializedName("playgroundURL")
    val playgroundURL: String? = null

    @SerializedName("dcoinShareURL")
    val dcoinShareURL: String? = null

    // 充值规则
    @SerializedName("coinFAQURL")
    val coinFAQURL: String? = null

    @SerializedName("gmShopURL")
    val gmShopURL: String? = null

    @SerializedName("ybDesc")
    val ybDesc: String? = null

    @SerializedName("myAchievementURL")
    val myAchievementURL: String? = null

    @SerializedName("myTitleURL")
    val myTitleURL: String? = null

    @SerializedName("specShareUrl")
    val specShareUrl: String? = null

    @SerializedName("pPalDesc")
    val pPalDesc: String? = null

    @SerializedName("videoPmDesc")
    val videoPmDesc: String? = null

    @SerializedName("trendDesc")
    val trendDesc: String? = null

    @SerializedName("videoPbHash")
    val videoPbHash: String? = null

    @SerializedName("replayPbHash")
    val replayPbHash: String? = null

    @SerializedName("videoPyHash")
    val videoPyHash: String? = null

    @SerializedName("slideDesc")
    val slideDesc: String? = null

    /**
     * The server key aclocationDesc maps to a longer property name, so renaming the property is
     * harmless but changing the annotation breaks the mapping.
     */
    @SerializedName("aclocationDesc")
    val anchorLocationDesc: String? = null

    @SerializedName("mlDesc")
    val mlDesc: String? = null

    @SerializedName("liveBroadcastDesc")
    val liveBroadcastDesc: String? = null

    @SerializedName("videoPsHash")
    val videoPsHash: String? = null

    @SerializedName("broadcastChannel")
    val broadcastChannel: String? = null

    @SerializedName("furoChannel")
    val furoChannel: String? = null

    @SerializedName("broadcastSocketChannel")
    val broadcastSocketChannel: String? = null

    /**
     * Holds preset comment strings in the order the server sends them, or null when the key is
     * absent.
     */
    @SerializedName("livePresetCommentList")
    val livePresetCommentList: ArrayList<String>? = null

    @SerializedName("wishDesc")
    val wishDesc: String? = null

    /**
     * Gson parses each element into a BoostOption by reflection.
     */
    @SerializedName("wishBoostOptionList")
    val wishBoostOptionList: ArrayList<BoostOption>? = null

    @SerializedName("wxpayURL")
    private val wxpayURL: String? = null

    @SerializedName("wxAsset")
    val wxAsset: WxAssetEntity? = null

    @SerializedName("wcGuideURL")
    private val wcGuideURL: String? = null

    @SerializedName("renameDesc")
    val renameDesc: String? = null

    // 幸运大轮盘
    @SerializedName("bigWheelURL")
    val bigWheelURL: String? = null

    @SerializedName("coverWallDescUrl")
    val coverWallDescUrl: String? = null

    /**
     * 默认封面墙
     */
    @SerializedName("defaultCoverWall")
    val defaultCoverWall: String? = null

    @SerializedName("cardMD5")
    val cardMD5: String? = null

    @SerializedName("pspMD5")
    val pspMD5: String? = null

    @SerializedName("resourceSign")
    private val resourceSign: String? = null

    @SerializedName("micSign")
    val micSign: String? = null

    @SerializedName("pkSign")
    val pkSign: String? = null

    @SerializedName("pkBg")
    val pkBg: String? = null

    /**主播认证条件*/
    @SerializedName("certModelList")
    val certModelList: ArrayList<CertificationEntity>? = null

    /**自定义弹幕价格*/
    @SerializedName("barrageCostStr")
    var barrageCostStr: String? = null

    @SerializedName("assetConvertUrl")
    var assetConvertUrl: String? = null

    @SerializedName("shortVideoDesc")
    val shortVideoDesc: String? = null

    @SerializedName("roomChargeDesc")
    val roomChargeDesc: String? = null

    @SerializedName("exCoinDesc")
    val exCoinDesc: String? = null

    @SerializedName("meiqiaAccessKey")
    val meiqiaAccessKey: String? = null

    @SerializedName("registerAwardDesc")
    val registerAwardDesc: String? = null

    @SerializedName("topUpAgreementURL")
    val topUpAgreementURL: String? = null

    @SerializedName("fansClubSign")
    val fansClubSign: String? = null

    @SerializedName("viewPrivilegesUrl")
    var viewPrivilegesUrl: String? = null

    /**
     * Gson parses this nested object into TrtcConfig; it stays null if the key is absent.
     */
    @SerializedName("trtcConfig")
    val trtcConfig: TrtcConfig? = null

    @SerializedName("roomRankSetting")
    private val roomRankSetting: RoomRank? = null

    /**
     * Derived from the rank key: only the exact string "1" gives true, so "0", "true", an empty
     * string or null all give false.
     */
    val isSupportRankListFlag: Boolean
        get() = "1" == isSupportRankList

    /**
     * True when trendsDesc has any text; null and "" both give false, while a string made only of
     * spaces gives true.
     */
    val isShowDt: Boolean
        get() = !trendsDesc.isNullOrEmpty()

    /**
     * Recomputed on every read from scrolling, which is a var, so a later assignment changes the
     * result.
     */
    val isSupportHomeScrolling: Boolean
        get() = "1" == scrolling

    /**
     * Reads match, which is declared just below; the order of properties in the class body does
     * not affect the getter.
     */
    val isSupportMatch: Boolean
        get() = "1" == match

    /**
     * Raw value behind isSupportMatch; like the other switches it is a string, not a JSON boolean.
     */
    @SerializedName("match")
    var match: String? = null

    /**
     * Uses the same "1" test as the other switches, so null and any other text mean false.
     */
    val isSupportPlayDice: Boolean
        get() = "1" == playDice

    val isSupportPlayGuess: Boolean
        get() = "1" == playGuess

    val isSupportPlayRoshambo: Boolean
        get() = "1" == playRoshambo
}
