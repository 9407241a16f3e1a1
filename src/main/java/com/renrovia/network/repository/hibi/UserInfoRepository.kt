/*
 * Provides the account and profile requests: SMS codes, profile edits, user-info lookups, login by
 * phone and password, by phone token or by stored tokens, and several status queries. Every method
 * fills the parameter map from createParams with its own keys and hands it to a UserInfoService
 * created on each call. The two user-info lookups also mirror each returned user into the local
 * database through updateUserInfo, which inserts a new row or rewrites the existing one found by
 * name. Optional arguments follow one of two rules: they are left out of the map when null, or
 * sent as an empty string.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.bean.RegisterRedPacketEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserPerfectEntity
import com.renrovia.network.bean.VoiceSignaturePraiseEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.PhoneAuthType
import com.renrovia.network.room.NetworkDatabase
import s5.ServiceUrlBuilder
import t5.BaseRepository
import dao.UserInfoDao
import entity.DBUserEntity
import y5.UserInfoService

import io.reactivex.Observable
object UserInfoRepository : BaseRepository() {

    @JvmStatic
    val instance: UserInfoRepository
        get() = this

    /**
     * Resolved on first use, so the database is only opened once a lookup actually caches a user.
     */
    private val mUserInfoDao: UserInfoDao by lazy {
        NetworkDatabase.getDatabase().userInfoDao()
    }

    // Inserts or refreshes the locally cached copy of the user.
    private fun updateUserInfo(entity: UserInfoEntity) {
        // A user without a name is not cached, since the name is the lookup key.
        val name = entity.name ?: return
        val dao = mUserInfoDao
        // If getByName returns several rows, only the first one is refreshed.
        val existing = dao.getByName(name).firstOrNull()
        if (existing == null) {
            dao.insert(
                DBUserEntity().apply {
                    this.name = name
                    imUser = entity.imUser ?: ""
                    nickname = entity.nickname ?: ""
                    avatar = entity.avatar ?: ""
                    userPendant = entity.userPendant
                    sex = entity.sex ?: ""
                    birthday = entity.birthday ?: ""
                    // accost is true only when the server value is exactly "0"; null and any other
                    // value give false.
                    accost = (entity.accost ?: "") == "0"
                }
            )
        } else {
            // The whole row is overwritten from the response, so a null field in the response
            // clears the cached value to an empty string instead of keeping the old one.
            // userPendant is copied as is, null included.
            existing.name = name
            existing.imUser = entity.imUser ?: ""
            existing.nickname = entity.nickname ?: ""
            existing.avatar = entity.avatar ?: ""
            existing.userPendant = entity.userPendant
            existing.sex = entity.sex ?: ""
            existing.birthday = entity.birthday ?: ""
            existing.accost = (entity.accost ?: "") == "0"
            dao.update(existing)
        }
    }

    private fun createService(): UserInfoService {
        val baseUrl = ServiceUrlBuilder.instance.build(EVBaseNetworkClient.applicationContext)
        return EVBaseNetworkClient.instance.getRetrofitWithCheck(baseUrl).create(UserInfoService::class.java)
    }

    fun sendSmsCode(phone: String?): Observable<Any> {
        val params = createParams()
        params["phone"] = phone ?: ""
        return createService().sendSmsCode(params)
    }

    fun updateProfile(
        birthdayId: String?,
        gender: String?,
        interestId: String?,
        logourl: String?,
        nickname: String?
    ): Observable<DataEntity> {
        // Only non-null arguments are sent, so a caller can change just the nickname by passing
        // null for the rest.
        val params = createParams().apply {
            birthdayId?.let { put("birthdayId", it) }
            gender?.let { put("gender", it) }
            interestId?.let { put("interestId", it) }
            logourl?.let { put("logourl", it) }
            nickname?.let { put("nickname", it) }
        }
        return createService().updateProfile(params)
    }

    fun getUserPerfectList(type: Int): Observable<kotlin.collections.ArrayList<UserPerfectEntity>> {
        val params = createParams().apply {
            put("type", type)
        }
        return createService().getUserPerfectList(params)
    }

    fun userPerfectList(type: Int) = getUserPerfectList(type)

    /**
     * Same request as getUserInfoByName, with the name sent as an empty string.
     */
    fun getUserInfo(): Observable<UserInfoEntity> = getUserInfoByName(null)

    fun getUserInfoByName(name: String? = null): Observable<UserInfoEntity> {
        val params = createParams().apply {
            put("name", name ?: "")
            put("field", "all")
        }
        // doOnNext writes the cache on whichever thread emits, before downstream observers see the
        // user. An exception thrown there reaches the subscriber as an error.
        return createService().fetchUserInfo(params)
            .doOnNext { updateUserInfo(it) }
    }

    /**
     * Looks the user up by IM account instead of name and caches the result the same way.
     */
    fun getUserInfoByImId(imUser: String?): Observable<UserInfoEntity> {
        val params = createParams().apply {
            put("imuser", imUser ?: "")
            put("field", "all")
        }
        return createService().fetchUserInfo(params)
            .doOnNext { updateUserInfo(it) }
    }

    fun updateUserInfoFull(
        avatarId: String? = null,
        birthday: String? = null,
        gender: String? = null,
        interestId: String? = null,
        location: String? = null,
        nickname: String? = null,
        signature: String? = null,
        tags: String? = null,
        voiceSignature: String? = null,
        voiceTime: Int? = null,
        syncTrend: Boolean? = null
    ): Observable<Any> {
        val params = createParams().apply {
            avatarId?.let { put("avatarId", it) }
            birthday?.let { put("birthday", it) }
            gender?.let { put("gender", it) }
            interestId?.let { put("interestId", it) }
            location?.let { put("location", it) }
            nickname?.let { put("nickname", it) }
            signature?.let { put("signature", it) }
            tags?.let { put("tags", it) }
            voiceSignature?.let { put("voiceSignature", it) }
            voiceTime?.let { put("voiceTime", it) }
            // The boolean is sent as 1 or 0, and null leaves the key out.
            syncTrend?.let { put("syncTrend", if (it) 1 else 0) }
        }
        return createService().updateUserInfoFull(params)
    }

    fun getCurrentStatus(): Observable<DataEntity> {
        val params = createParams()
        return createService().getCurrentStatus(params)
    }

    fun getRedPacketInfo(): Observable<RegisterRedPacketEntity> {
        val params = createParams()
        return createService().getRedPacketInfo(params)
    }

    /**
     * The name key is always present, empty when null.
     */
    fun checkNameAvailable(name: String?): Observable<DataEntity> {
        val params = createParams().apply {
            put("name", name ?: "")
        }
        return createService().checkNameAvailable(params)
    }

    fun getVoicePraise(name: String?): Observable<VoiceSignaturePraiseEntity> {
        val params = createParams().apply {
            put("name", name ?: "")
        }
        return createService().getVoicePraise(params)
    }

    /**
     * Both keys are always present, and a null becomes an empty string.
     */
    fun verifySms(smsId: String?, smsCode: String?): Observable<Any> {
        val params = createParams().apply {
            put("smsId", smsId ?: "")
            put("smsCode", smsCode ?: "")
        }
        return createService().verifySms(params)
    }

    fun checkUsername(name: String?): Observable<Any> {
        val params = createParams().apply {
            put("name", name ?: "")
        }
        return createService().checkUsername(params)
    }

    fun fetchMyInfo(): Observable<Any> {
        val params = createParams()
        return createService().fetchMyInfo(params)
    }

    /**
     * All five fields are required and sent as given; fileSize stays a string.
     */
    fun uploadFile(
        cover: String,
        fileSize: String,
        filename: String,
        mimeType: String,
        type: Int,
    ): Observable<Any> {
        val params = createParams().apply {
            put("cover", cover)
            put("fileSize", fileSize)
            put("filename", filename)
            put("mimeType", mimeType)
            put("type", type)
        }
        return createService().uploadFile(params)
    }

    /**
     * 通过手机号和密码登录账号
     */
    @JvmStatic
    fun loginWithPhonePassword(
        authType: AuthType,
        phoneAuthType: PhoneAuthType,
        countryCode: String,
        phoneNumber: String,
        password: String
    ): Observable<LoginEntity> {
        // The phone field joins country code and number with an underscore, so "1" and "5550100"
        // give "1_5550100".
        val phone = String.format("%s_%s", countryCode, phoneNumber)
        // Only the digest from Md5Util is put into the parameters, not the plain password.
        val finalPassword = com.renrovia.common.util.Md5Util.md5(password)
        val params = createParams().apply {
            // authType.type is upper-cased before sending, so the enum's value may be in any case.
            put("auth.authType", authType.type.uppercase())
            put("auth.phoneAuthType", phoneAuthType.type)
            put("auth.phone", phone)
            put("auth.password", finalPassword)
        }
        return createService().loginWithPhonePassword(params)
    }

    /**
     * 通过手机号和密码登录帐号
     */
    @JvmStatic
    fun loginWithPhoneToken(
        authType: AuthType,
        phoneAuthType: PhoneAuthType,
        countryCode: String,
        phoneNumber: String,
        password: String
    ): Observable<LoginEntity> {
        // The same country-code and number string fills both auth.phone and auth.token.
        val token = String.format("%s_%s", countryCode, phoneNumber)
        val finalPassword = com.renrovia.common.util.Md5Util.md5(password)
        val params = createParams().apply {
            put("auth.authType", authType.type.uppercase())
            put("auth.phoneAuthType", phoneAuthType.type)
            put("auth.phone", token)
            put("auth.token", token)
            put("auth.password", finalPassword)
        }
        return createService().loginWithPhoneToken(params)
    }

    /**
     * 获取帐号状态
     */
    @JvmStatic
    fun fetchAccountStatus(): Observable<Any> {
        val params = createParams()
        return createService().fetchAccountStatus(params)
    }

    /**
     * 通过令牌登录帐号
     */
    @JvmStatic
    fun loginWithTokens(
        authType: AuthType,
        phoneAuthType: PhoneAuthType,
        token: String?,
        accessToken: String?,
        refreshToken: String?
    ): Observable<LoginEntity> {
        val params = createParams().apply {
            put("auth.authType", authType.type.uppercase())
            put("auth.phoneAuthType", phoneAuthType.type)
            // Null or empty tokens are left out, so a request can carry any subset of the three
            // tokens, including none.
            token?.takeIf { it.isNotEmpty() }?.let { put("auth.token", it) }
            accessToken?.takeIf { it.isNotEmpty() }?.let { put("auth.accessToken", it) }
            refreshToken?.takeIf { it.isNotEmpty() }?.let { put("auth.refreshToken", it) }
        }
        return createService().loginWithTokens(params)
    }
}
