/*
 * Each method maps one POST path to the body map the caller builds. Nothing here adds keys, so the
 * map must already hold every key noted above a call. The return type decides how an answer is
 * read: some wrap their entity in BaseResponse, some return the entity, and changePhoneNumber,
 * updateUserSettings, kickOutRoom and sendGraffiti-like Any answers carry nothing typed. A call
 * whose return type changes between these forms breaks every subscriber that reads it.
 */
package api

import com.lorvedor.sdk.network.response.BaseResponse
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
import com.renrovia.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App 网关 (appgw)：短信、密码、账号状态与设置等。返回 BaseResponse 的接口用 retval/retinfo 信封，
 * 其余直接返回实体，错误为 HTTP 错误。
 */
interface AppgwService {

    /** params: phone, countryCode, type (SMSType.type) */
    @POST("hibi/app/sms/send")
    fun sendSMS(@Body params: HashMap<String, Any>): Observable<BaseResponse<SMSEntity>>

    /** params: smsId, code, authType */
    @POST("hibi/app/sms/verify")
    fun verifySMS(@Body params: HashMap<String, Any>): Observable<BaseResponse<SMSVerifyEntity>>

    /** params: countryCode, phone, password (MD5) */
    @POST("hibi/app/user/password/reset")
    fun resetPassword(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: password (MD5) */
    @POST("hibi/app/user/password/init")
    fun initPassword(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: oldPassword (MD5), password (MD5) */
    @POST("hibi/app/user/password/update")
    fun updatePassword(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: password (MD5) */
    @POST("hibi/app/user/password/set")
    fun setPassword(@Body params: HashMap<String, Any>): Observable<CheckPasswordEntity>

    /**
     * Returns the same CheckPasswordEntity as setPassword, unwrapped. fetchUserStatus below wraps
     * that type in BaseResponse, so code reading one of them cannot be reused for the other.
     */
    @POST("hibi/app/user/password/check")
    fun checkPassword(@Body params: HashMap<String, Any>): Observable<CheckPasswordEntity>

    /**
     * Despite the name, the answer is a CheckPasswordEntity inside the BaseResponse envelope, not
     * a user entity.
     */
    @POST("hibi/app/user/password/status")
    fun fetchUserStatus(@Body params: HashMap<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    /** params: countryCode, phone */
    @POST("hibi/app/user/phone/change")
    fun changePhoneNumber(@Body params: HashMap<String, Any>): Observable<Any>

    /**
     * The caller's map is sent as given, and the answer is UserRemarks with no envelope.
     */
    @POST("hibi/app/user/remarks")
    fun getUserRemarks(@Body params: HashMap<String, Any>): Observable<UserRemarks>

    /**
     * Reads the settings as a UserSettingEntity. updateUserSettings below answers with an untyped
     * Any, so the new state can only be seen as an entity by calling this again.
     */
    @POST("hibi/app/user/settings")
    fun getUserSettings(@Body params: HashMap<String, Any>): Observable<UserSettingEntity>

    /**
     * The answer is Any, so no field of it is read as a settings entity.
     */
    @POST("hibi/app/user/settings/update")
    fun updateUserSettings(@Body params: HashMap<String, Any>): Observable<Any>

    /**
     * Answers with UserCertificationResultEntity directly, not inside BaseResponse.
     */
    @POST("hibi/app/user/certification")
    fun checkCertification(@Body params: HashMap<String, Any>): Observable<UserCertificationResultEntity>

    /** params: openId, authType, unionId, accessToken, refreshToken, expires, extra */
    @POST("hibi/app/user/auth/bind")
    fun bindAuth(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Like bindAuth, the answer is BaseResponse<Any>, so only the envelope tells the outcome.
     */
    @POST("hibi/app/user/auth/verify")
    fun verifyAuth(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Same answer type as bindAuth and verifyAuth; only the path differs.
     */
    @POST("hibi/app/user/auth/unbind")
    fun unbindAuth(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The device entity arrives inside the BaseResponse envelope.
     */
    @POST("hibi/app/device/on")
    fun deviceOn(@Body params: HashMap<String, Any>): Observable<BaseResponse<DeviceEntity>>

    /**
     * The message array comes back directly. Any paging keys are up to the caller's map.
     */
    @POST("hibi/app/message/list")
    fun fetchMessages(@Body params: HashMap<String, Any>): Observable<NewMessageItemEntityArray>

    /**
     * Topic videos come back as a bare VideoEntityArray. getVideoList below wraps VideoListInfo in
     * BaseResponse, so the two lists are unpacked differently.
     */
    @POST("hibi/app/video/topic/list")
    fun getTopicVideos(@Body params: HashMap<String, Any>): Observable<VideoEntityArray>

    /**
     * The data type is VideoListInfo inside the envelope, not the array type of the call above.
     */
    @POST("hibi/app/video/list")
    fun getVideoList(@Body params: HashMap<String, Any>): Observable<BaseResponse<VideoListInfo>>

    /** params: vid；付费直播间付费 */
    @POST("hibi/app/live/pay")
    fun livePay(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: anchorName, name, type, minutes */
    @POST("hibi/app/live/kick")
    fun kickOutRoom(@Body params: HashMap<String, Any>): Observable<Any>

    /** params: groupId, start, count */
    @POST("hibi/app/notification/list")
    fun getNotificationList(@Body params: HashMap<String, Any>): Observable<BaseResponse<NotificationInfoEntityArray>>

    /** params: topicId */
    @POST("hibi/app/ad/list")
    fun getAdList(@Body params: HashMap<String, Any>): Observable<ArrayList<AdListEntity>>

    /**
     * The data type is nullable (VipCenterEntity?), so a response may carry no center at all.
     * buyNoble below is typed the same way with VipEntity?.
     */
    @POST("hibi/app/noble/center")
    fun getVipCenter(@Body params: HashMap<String, Any>): Observable<BaseResponse<VipCenterEntity?>>

    /** params: nobleLevel, ecoin, rebateECoin, present（赠送他人）, toName */
    @POST("hibi/app/noble/buy")
    fun buyNoble(@Body params: HashMap<String, Any>): Observable<BaseResponse<VipEntity?>>

    /** params: goodsId, numbers, vid, num, name, pkId, content, nickname, comment（背包道具） */
    @POST("hibi/app/tool/use")
    fun useTool(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: anchor（主播的仓库）, fid（粉丝团） */
    @POST("hibi/app/package/list")
    fun packageGifts(@Body params: HashMap<String, Any>): Observable<BaseResponse<PageBean<PackageGift>>>

    /** params: start, type（1 收到，2 送出）背包道具记录 */
    @POST("hibi/app/package/record")
    fun getPackageToolRecords(@Body params: HashMap<String, Any>): Observable<BaseResponse<PageBean<PackageRecordEntity>>>
}
