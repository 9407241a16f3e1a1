/*
 * Runs the user-account requests: sending and checking SMS captchas, checking whether a login
 * password exists, loading personal info and the live video list, and logging in with a password.
 * Each method fills a string map right away, then calls the API on the IO scheduler through
 * getPlainRetrofit with getEnvTag, and delivers the response on the main thread. Unlike the other
 * repositories, none of these calls use the signed client or the gateway tag.
 */
package app.repository

import android.content.Context
import app.common.StringUtils
import app.login.LoginCache
import app.network.RetrofitProvider
import app.network.api.UserApi
import com.brivatix.network.bean.CaptchaEntity
import com.brivatix.network.bean.PersonalListInfo
import com.brivatix.network.bean.VerifyCaptchaEntity
import com.renrovia.network.bean.VideoListInfo
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.SMSType
import com.valvivio.video.bean.change_psd.CheckPsdEntity
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.SecureRandom
import java.util.HashMap

object UserRepository : RetrofitProvider() {
    /**
     * 发送短信验证码
     */
    fun getCaptcha(context: Context, countryCode: String, phoneNumber: String, captchaType: SMSType): Observable<BaseResponse<CaptchaEntity>> {
        // Joins the country code and the number with an underscore. For example, "1" and "5550100"
        // give "1_5550100", and this joined value is what gets signed and sent.
        val phone = String.format("%s_%s", countryCode, phoneNumber)
        val params = HashMap<String, String>()
        // nextInt can return a negative value, so the random string and the signed text may start
        // with "-".
        val rand = SecureRandom().nextInt()
        // sign = md5(app key + app secret + random + phone)
        val sign = StringUtils.md5("YOUR_APP_KEYYOUR_APP_SECRET${rand}$phone")
        // The phone and random values sent here are the same ones placed into the sign input, so
        // the signature covers exactly these parameters.
        params["phone"] = phone
        params["appkey"] = "YOUR_APP_KEY"
        params["random"] = "${rand}"
        params["sign"] = sign
        // captchaType.type is turned into text with toString, while authType.type in verifyCaptcha
        // is assigned directly.
        params["type"] = captchaType.type.toString()
        return Observable.just(params)
            .subscribeOn(Schedulers.io())
            .flatMap { getPlainRetrofit(context).create(UserApi::class.java).sendSmsCaptcha(getEnvTag(context), it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 检查是否已设置登录密码
     */
    fun checkInitPassword(context: Context): Observable<BaseResponse<CheckPsdEntity>> {
        val params = HashMap<String, String>()
        // When no session id is stored, the key is still sent with an empty value.
        // BannerRepository handles this case differently by leaving the key out.
        params["sessionid"] = LoginCache.getInstance(context).getSessionId() ?: ""
        return Observable.just(params)
            .subscribeOn(Schedulers.io())
            .flatMap {
                getPlainRetrofit(context).create(UserApi::class.java)
                    .checkInitPassword(
                        getEnvTag(context), it
                    )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 个人信息
     */
    fun getPersonalList(context: Context): Observable<BaseResponse<PersonalListInfo>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.getInstance(context).getSessionId() ?: ""
        return Observable.just(params)
            .subscribeOn(Schedulers.io())
            .flatMap {
                getPlainRetrofit(context).create(UserApi::class.java).getPersonalList(
                    getEnvTag(
                        context
                    ), it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * 检验短信验证码
     */
    fun verifyCaptcha(context: Context, smsId: String, smsCode: String, authType: AuthType): Observable<BaseResponse<VerifyCaptchaEntity>> {
        val params = HashMap<String, String>()
        // This request sends only the SMS id, the code and the auth type, with no session id.
        params["sms_id"] = smsId
        params["sms_code"] = smsCode
        params["authtype"] = authType.type
        return Observable.just(params)
            .subscribeOn(Schedulers.io())
            .flatMap { getPlainRetrofit(context).create(UserApi::class.java).verifySmsCaptcha(getEnvTag(context), it) }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 直播列表
     */
    fun getVideoList(context: Context, start: Int): Observable<BaseResponse<VideoListInfo>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.getInstance(context).getSessionId() ?: ""
        // start is passed through unchanged as a decimal string. The page size is fixed at 20, and
        // live is always "1".
        params["start"] = "$start"
        params["count"] = "20"
        params["live"] = "1"
        return Observable.just(params)
            .subscribeOn(Schedulers.io())
            .flatMap {
                getPlainRetrofit(context).create(UserApi::class.java).fetchCustomTopicVideos(
                    getEnvTag(
                        context
                    ), it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

    }

/**
 * 使用密码登录
 */
 fun loginWithPassword(context: Context,phone: String ,password:String): Observable<BaseResponse<Any>> {
     // Only the phone and password are sent, with no session id. The response body is typed as
     // Any, so the caller must interpret the data itself.
     val params = HashMap<String, String>()
     params["phone"] = phone
     params["password"] = password

     return Observable.just(params)
         .subscribeOn(Schedulers.io())
         .flatMap {
             getPlainRetrofit(context).create(UserApi::class.java)
                 .loginWithPassword(
                     getEnvTag(context), it
                 )
         }
         .observeOn(AndroidSchedulers.mainThread())
 }


}
