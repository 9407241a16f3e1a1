/*
 * Gateway for account calls: SMS codes, passwords, third-party auth binding, settings, device
 * registration, lists and purchases. Every call goes through params, which merges createParams()
 * with the given pairs and drops nulls. Each function returns the Retrofit Observable unsubscribed
 * and without schedulers. Password arguments are passed through Md5Util.md5 before they are put in
 * the body.
 */
package repository

import api.AppgwService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.common.util.Md5Util
import com.renrovia.network.bean.AdListEntity
import com.renrovia.network.bean.CheckPasswordEntity
import com.renrovia.network.bean.DeviceEntity
import com.renrovia.network.bean.NewMessageItemEntityArray
import com.renrovia.network.bean.NotificationInfoEntityArray
import com.renrovia.network.bean.SMSEntity
import com.renrovia.network.bean.SMSVerifyEntity
import com.renrovia.network.bean.UserCertificationResultEntity
import com.renrovia.network.bean.UserRemarks
import com.renrovia.network.bean.UserSettingEntity
import com.renrovia.network.bean.VideoEntityArray
import com.renrovia.network.bean.VideoListInfo
import com.renrovia.network.bean.VipCenterEntity
import com.renrovia.network.bean.VipEntity
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.renrovia.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * App 网关：短信验证码、登录密码、账号状态与设置。密码以 MD5 发送。
 */
object AppgwRepository : BaseRepository() {

    /**
     * This is a custom getter, so each access rebuilds the base URL and creates a new service
     * proxy.
     */
    private val service: AppgwService
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(AppgwService::class.java)

    /**
     * Pairs whose value is null are skipped, so their key is absent from the body. For example,
     * params("a" to 1, "b" to null) adds only a = 1 on top of createParams().
     */
    private fun params(vararg pairs: Pair<String, Any?>): HashMap<String, Any> = createParams().apply {
        // Keys that come later overwrite earlier ones, including any key already set by
        // createParams().
        pairs.forEach { (key, value) -> if (value != null) put(key, value) }
    }

    /**
     * type.type is the value the enum carries for the wire, not the enum itself.
     */
    fun sendSMS(countryCode: Any?, phone: Any?, type: SMSType): Observable<BaseResponse<SMSEntity>> =
        service.sendSMS(params("countryCode" to countryCode, "phone" to phone, "type" to type.type))

    /**
     * Same call as sendSMS, under another name.
     */
    fun sendSMSCode(countryCode: Any?, phone: Any?, type: SMSType) = sendSMS(countryCode, phone, type)

    /**
     * Same call as sendSMS, under another name.
     */
    fun sendSms(countryCode: Any?, phone: Any?, type: SMSType) = sendSMS(countryCode, phone, type)

    /**
     * authType.type is sent, not the enum. A null smsId or code is left out.
     */
    fun verifySMS(smsId: Any?, code: String?, authType: SMSVerifyAuthType): Observable<BaseResponse<SMSVerifyEntity>> =
        service.verifySMS(params("smsId" to smsId, "code" to code, "authType" to authType.type))

    /**
     * Same call as verifySMS, under another name.
     */
    fun verifySMSCode(smsId: Any?, code: String?, authType: SMSVerifyAuthType) = verifySMS(smsId, code, authType)

    /**
     * Same call as verifySMS, under another name.
     */
    fun verifySms(smsId: Any?, code: String?, authType: SMSVerifyAuthType) = verifySMS(smsId, code, authType)

    /**
     * Only the MD5 result of password goes into the body. countryCode and phone are sent as given,
     * or left out when null.
     */
    fun resetPassword(countryCode: Any?, phone: Any?, password: String?): Observable<BaseResponse<Any>> =
        service.resetPassword(params("countryCode" to countryCode, "phone" to phone, "password" to Md5Util.md5(password)))

    /**
     * Sends the hashed password as the only extra key.
     */
    fun initPassword(password: String?): Observable<BaseResponse<Any>> =
        service.initPassword(params("password" to Md5Util.md5(password)))

    /**
     * Same body as initPassword, but posted to setPassword, which returns CheckPasswordEntity
     * without a BaseResponse wrapper.
     */
    fun setPassword(password: String?): Observable<CheckPasswordEntity> =
        service.setPassword(params("password" to Md5Util.md5(password)))

    /**
     * Both the old and the new password are hashed separately before sending.
     */
    fun updatePassword(oldPassword: String?, password: String?): Observable<BaseResponse<Any>> =
        service.updatePassword(params("oldPassword" to Md5Util.md5(oldPassword), "password" to Md5Util.md5(password)))

    /**
     * Posts only the createParams() map.
     */
    fun checkPassword(): Observable<CheckPasswordEntity> = service.checkPassword(createParams())

    /** 账号状态：是否已设置登录密码 */
    fun fetchUserStatus(): Observable<BaseResponse<CheckPasswordEntity>> = service.fetchUserStatus(createParams())

    /**
     * A null countryCode or phone is left out of the body.
     */
    fun changePhoneNumber(countryCode: Any?, phone: Any?): Observable<Any> =
        service.changePhoneNumber(params("countryCode" to countryCode, "phone" to phone))

    fun getUserRemarks(): Observable<UserRemarks> = service.getUserRemarks(createParams())

    fun getUserSettings(): Observable<UserSettingEntity> = service.getUserSettings(createParams())

    /**
     * The Kotlin names map to shorter keys: liveEnabled to live, followEnabled to follow,
     * disturbEnabled to disturb. Only the switches that are not null are sent.
     */
    fun updateUserSettings(
        liveEnabled: Any?,
        followEnabled: Any?,
        disturbEnabled: Any?,
        liveStealth: Any?,
        listStealth: Any?
    ): Observable<Any> = service.updateUserSettings(
        params(
            "live" to liveEnabled, "follow" to followEnabled, "disturb" to disturbEnabled,
            "liveStealth" to liveStealth, "listStealth" to listStealth
        )
    )

    fun checkCertification(): Observable<UserCertificationResultEntity> = service.checkCertification(createParams())

    /**
     * authType is turned into a String with toString(). A null authType stays null and is dropped,
     * like any other null field.
     */
    fun bindAuth(
        openId: Any?, authType: Any?, unionId: Any?, accessToken: Any?, refreshToken: Any?, expires: Any?, extra: Any?
    ): Observable<BaseResponse<Any>> = service.bindAuth(
        params(
            "openId" to openId, "authType" to authType?.toString(), "unionId" to unionId, "accessToken" to accessToken,
            "refreshToken" to refreshToken, "expires" to expires, "extra" to extra
        )
    )

    /**
     * Same fields as bindAuth except unionId, posted to verifyAuth.
     */
    fun verifyAuth(
        openId: Any?, authType: Any?, accessToken: Any?, refreshToken: Any?, expires: Any?, extra: Any?
    ): Observable<BaseResponse<Any>> = service.verifyAuth(
        params(
            "openId" to openId, "authType" to authType?.toString(), "accessToken" to accessToken,
            "refreshToken" to refreshToken, "expires" to expires, "extra" to extra
        )
    )

    /**
     * Sends only authType, as a String. A null value sends no authType key.
     */
    fun unbindAuth(authType: Any?): Observable<BaseResponse<Any>> =
        service.unbindAuth(params("authType" to authType?.toString()))

    /**
     * Registers the device with host, appId, channelId, deviceId and version. Each null value is
     * left out.
     */
    fun deviceOn(host: Any?, appId: Any?, channelId: Any?, deviceId: Any?, version: Any?): Observable<BaseResponse<DeviceEntity>> =
        service.deviceOn(
            params("host" to host, "appId" to appId, "channelId" to channelId, "deviceId" to deviceId, "version" to version)
        )

    /**
     * pageSize is sent under the key count.
     */
    fun fetchMessages(type: Any?, cursor: Any?, pageSize: Any?): Observable<NewMessageItemEntityArray> =
        service.fetchMessages(params("type" to type, "cursor" to cursor, "count" to pageSize))

    /**
     * living is a non-null Boolean, so it is always sent. topicId, start and count are dropped
     * when null.
     */
    fun getTopicVideos(topicId: Any?, living: Boolean, start: Any?, count: Any?): Observable<VideoEntityArray> =
        service.getTopicVideos(params("topicId" to topicId, "living" to living, "start" to start, "count" to count))

    /**
     * count defaults to 20, so getVideoList(0) asks for items 0 to 19.
     */
    fun getVideoList(start: Int, count: Int = 20): Observable<BaseResponse<VideoListInfo>> =
        service.getVideoList(params("start" to start, "count" to count))

    /**
     * Sends vid, or no extra key when it is null.
     */
    fun livePay(vid: Any?): Observable<BaseResponse<Any>> = service.livePay(params("vid" to vid))

    /**
     * anchorName, name, type and minutes go through as given. Any null is left out.
     */
    fun kickOutRoom(anchorName: Any?, name: Any?, type: Any?, minutes: Any?): Observable<Any> =
        service.kickOutRoom(params("anchorName" to anchorName, "name" to name, "type" to type, "minutes" to minutes))

    /** 动态通知列表，groupId 为通知分组 */
    fun getNotificationList(groupId: String?, start: Int, count: Int): Observable<BaseResponse<NotificationInfoEntityArray>> =
        service.getNotificationList(params("groupId" to groupId, "start" to start, "count" to count))

    /** 话题页的广告位 */
    fun getAdList(topicId: Any?): Observable<ArrayList<AdListEntity>> =
        service.getAdList(params("topicId" to topicId))

    fun getVipCenter(): Observable<BaseResponse<VipCenterEntity?>> = service.getVipCenter(createParams())

    /**
     * present is always sent. takeIf turns an empty toName into null, so "" and null both leave
     * toName out of the body.
     */
    fun buyNoble(nobleLevel: Any?, ecoin: Any?, rebateECoin: Any?, present: Boolean, toName: String?): Observable<BaseResponse<VipEntity?>> =
        service.buyNoble(params("nobleLevel" to nobleLevel, "ecoin" to ecoin, "rebateECoin" to rebateECoin, "present" to present, "toName" to toName?.takeIf { it.isNotEmpty() }))

    /**
     * goodsId and numbers are required and always sent. The optional fields default to null and
     * are sent only when given.
     */
    fun useTool(
        goodsId: String, numbers: String, vid: String? = null, num: String? = null, name: String? = null,
        pkId: String? = null, content: String? = null, nickname: String? = null, comment: String? = null
    ): Observable<BaseResponse<Any>> = service.useTool(
        params(
            "goodsId" to goodsId, "numbers" to numbers, "vid" to vid, "num" to num, "name" to name, "pkId" to pkId,
            "content" to content, "nickname" to nickname, "comment" to comment
        )
    )

    /**
     * isAnchor is sent under the key anchor. fid is left out when null.
     */
    fun packageGifts(isAnchor: Boolean, fid: String?): Observable<BaseResponse<PageBean<PackageGift>>> =
        service.packageGifts(params("anchor" to isAnchor, "fid" to fid))

    /**
     * start is always sent. type is left out when null.
     */
    fun getPackageToolRecords(start: Int, type: String?): Observable<BaseResponse<PageBean<PackageRecordEntity>>> =
        service.getPackageToolRecords(params("start" to start, "type" to type))
}
