/*
 * Holds the last AppConfigEntity, game list and scroll-message list handed to its setters, in
 * memory only, and derives URLs and feature flags from that config on every read. Nothing is
 * loaded here: each getter yields null, false or an empty list until setConfig runs, and reflects
 * any later setConfig at once. Two reads go to AppLocalConfig's current user instead of the
 * config.
 */
package com.renrovia.network.cache

import com.renrovia.network.bean.AppConfigEntity
import com.valvivio.video.bean.serverparam.CertificationEntity
import com.renrovia.network.bean.GameEntity
import com.renrovia.network.bean.ShareEntity
import com.renrovia.network.bean.VerticalScrollEntity
import com.talteren.bridge.utils.AppLocalConfig

/**
 * 服务端下发的 App 配置（AppConfigEntity）的内存缓存：各页面从这里读取链接、开关和列表
 */
object AppConfigCache {

    /**
     * Null until setConfig is called; every config-derived getter below reads this field on each
     * call.
     */
    private var config: AppConfigEntity? = null

    private var gameList: ArrayList<GameEntity>? = null

    private var verticalScrollList: ArrayList<VerticalScrollEntity>? = null

    val instance: AppConfigCache
        get() = this

    @JvmStatic
    fun setConfig(config: AppConfigEntity?) {
        this.config = config
    }

    @JvmStatic
    fun getConfig(): AppConfigEntity? = config

    @JvmStatic
    fun setGameList(list: ArrayList<GameEntity>?) {
        gameList = list
    }

    @JvmStatic
    fun getGameList(): ArrayList<GameEntity>? = gameList

    /** 上次拉到的首页滚动消息（VerticalScrollBanner 拉取后保存） */
    @JvmStatic
    fun setVerticalScrollList(list: ArrayList<VerticalScrollEntity>?) {
        verticalScrollList = list
    }

    @JvmStatic
    fun getVerticalScrollList(): ArrayList<VerticalScrollEntity>? = verticalScrollList

    val AgoraSoloAppID: String?
        get() = config?.agoraSoloAppID

    val shopUrl: String?
        get() = config?.gmShopURL

    val h5RankNotesUrl: String?
        get() = config?.hourRankUrl

    val isFingerEnabled: Boolean
        get() = config?.isSupportPlayRoshambo ?: false

    val isDiceEnabled: Boolean
        get() = config?.isSupportPlayDice ?: false

    /**
     * Reads the current user from AppLocalConfig, not the cached config, so it does not depend on
     * setConfig; null when no user is recorded.
     */
    @JvmStatic
    fun getUserId(): String? = AppLocalConfig.getCurrentUserInfo()?.name

    @JvmStatic
    fun isLoggedIn(): Boolean = AppLocalConfig.getCurrentUserInfo() != null

    @JvmStatic
    fun getHourRankUrl(): String? = config?.hourRankUrl

    @JvmStatic
    fun getLotteryUrl(): String? = config?.lotteryUrl

    @JvmStatic
    fun getRechargeUrl(): String? = config?.dailyRechargeUrl

    @JvmStatic
    fun getFirstRechargeUrl(): String? = config?.firstRechargeDescUrl

    @JvmStatic
    fun getRechargeAgreementUrl(): String? = config?.topUpAgreementURL

    @JvmStatic
    fun helpUrl(): String? = config?.coinFAQURL

    /**
     * 实名认证页
     */
    @JvmStatic
    fun getRealNameAuthUrl(): String? = config?.userCertUrl

    @JvmStatic
    fun getLiveAuthUrl(): String? = config?.userQualificationUrl

    @JvmStatic
    fun getServiceUrl(): String? = config?.contactURL

    @JvmStatic
    fun getCashRuleUrl(): String? = config?.earnFAQURL

    @JvmStatic
    fun getShareUrl(): String? = config?.specShareUrl

    /**
     * Falls back to a new empty list when there is no config or no list, so callers can iterate
     * without null checks; the next two getters do the same.
     */
    @JvmStatic
    fun getShareEntities(): ArrayList<ShareEntity> = config?.shareInfoList ?: arrayListOf()

    @JvmStatic
    fun getCertificationList(): ArrayList<CertificationEntity> = config?.certModelList ?: arrayListOf()

    @JvmStatic
    fun getContinuousGiftNums(): ArrayList<Int> = config?.giftSendingOptionList ?: arrayListOf()

    @JvmStatic
    fun getDanmakuHint(): String? = config?.barrageCostStr

    @JvmStatic
    fun getRtcBackground(): String? = config?.pkBg

    @JvmStatic
    fun getDialogGameUrl(): String? = config?.playgroundURL

    @JvmStatic
    fun getGameConfig(): String? = getDialogGameUrl()

    /**
     * False for a null or empty playground URL; getGameConfig returns that same URL.
     */
    @JvmStatic
    fun isGameEnabled(): Boolean = !getDialogGameUrl().isNullOrEmpty()

    /**
     * With no config the ?. chain yields null, isNullOrEmpty is true, and the flag is false.
     */
    @JvmStatic
    fun isCoinExchangeEnabled(): Boolean = !config?.assetConvertUrl.isNullOrEmpty()

    @JvmStatic
    fun isRankListEnabled(): Boolean = config?.isSupportRankListFlag ?: false

    /**
     * From here on the flags compare strings: true only for exactly "1", so null, "0" or "true"
     * all read as off.
     */
    @JvmStatic
    fun showJumpLink(): Boolean = "1" == config?.rankClick

    @JvmStatic
    fun isPairingEnabled(): Boolean = config?.isSupportMatch ?: false

    @JvmStatic
    fun isLinkMicEnabled(): Boolean = "1" == config?.micSign

    @JvmStatic
    fun isPkEnabled(): Boolean = "1" == config?.pkSign

    @JvmStatic
    fun isFansEnabled(): Boolean = "1" == config?.fansClubSign

    @JvmStatic
    fun isFanTabEnabled(): Boolean = isFansEnabled()

    /**
     * Inverted test: only an explicit "0" turns voice off, so a missing config or field leaves it
     * on; isInputEnabled does the same with chatRPSign.
     */
    @JvmStatic
    fun isVoiceEnabled(): Boolean = "0" != config?.chatTASign

    @JvmStatic
    fun isInputEnabled(): Boolean = "0" != config?.chatRPSign
}
