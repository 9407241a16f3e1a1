/*
 * Retrofit declarations for the user endpoints under hibi/app/user. Every method posts a parameter
 * map as the body, and its return type sets how the reply is parsed: typed entities for some
 * calls, Any where the caller reads the raw structure.
 */
package y5

import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.bean.RegisterRedPacketEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserPerfectEntity
import com.renrovia.network.bean.VoiceSignaturePraiseEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户资料、登录与短信 (UserInfoRepository)
 */
interface UserInfoService {

    /**
     * Paired with verifySms below, which posts to the sibling sms/verify path.
     */
    @POST("hibi/app/user/sms/send")
    fun sendSmsCode(@Body params: HashMap<String, Any>): Observable<Any>

    /**
     * updateProfile and updateUserInfoFull post to different paths, profile/update and
     * userInfo/update, and only this one parses a DataEntity.
     */
    @POST("hibi/app/user/profile/update")
    fun updateProfile(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/user/perfect/list")
    fun getUserPerfectList(@Body params: HashMap<String, Any>): Observable<ArrayList<UserPerfectEntity>>

    /**
     * fetchUserInfo parses a UserInfoEntity, while fetchMyInfo on the myInfo path leaves its reply
     * as Any.
     */
    @POST("hibi/app/user/userInfo")
    fun fetchUserInfo(@Body params: HashMap<String, Any>): Observable<UserInfoEntity>

    @POST("hibi/app/user/userInfo/update")
    fun updateUserInfoFull(@Body params: HashMap<String, Any>): Observable<Any>

    @POST("hibi/app/user/status")
    fun getCurrentStatus(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/user/register/redpacket")
    fun getRedPacketInfo(@Body params: HashMap<String, Any>): Observable<RegisterRedPacketEntity>

    /**
     * checkNameAvailable and checkUsername hit different paths, nickname/check and name/check, and
     * differ in reply type as well.
     */
    @POST("hibi/app/user/nickname/check")
    fun checkNameAvailable(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/user/voice/praise")
    fun getVoicePraise(@Body params: HashMap<String, Any>): Observable<VoiceSignaturePraiseEntity>

    @POST("hibi/app/user/sms/verify")
    fun verifySms(@Body params: HashMap<String, Any>): Observable<Any>

    @POST("hibi/app/user/name/check")
    fun checkUsername(@Body params: HashMap<String, Any>): Observable<Any>

    @POST("hibi/app/user/myInfo")
    fun fetchMyInfo(@Body params: HashMap<String, Any>): Observable<Any>

    @POST("hibi/app/user/file/upload")
    fun uploadFile(@Body params: HashMap<String, Any>): Observable<Any>

    /**
     * The three log-in calls differ only in path and body contents; each parses the reply as a
     * LoginEntity.
     */
    @POST("hibi/app/user/login/password")
    fun loginWithPhonePassword(@Body params: HashMap<String, Any>): Observable<LoginEntity>

    @POST("hibi/app/user/login/phoneToken")
    fun loginWithPhoneToken(@Body params: HashMap<String, Any>): Observable<LoginEntity>

    @POST("hibi/app/user/account/status")
    fun fetchAccountStatus(@Body params: HashMap<String, Any>): Observable<Any>

    @POST("hibi/app/user/login/tokens")
    fun loginWithTokens(@Body params: HashMap<String, Any>): Observable<LoginEntity>
}
