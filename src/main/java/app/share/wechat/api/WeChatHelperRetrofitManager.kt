/*
 * Runs WeChat's OAuth steps: getAccessToken exchanges a login code for an access token, and
 * getUserInfo reads a profile with an access token and openid. Both take their parameters as a
 * plain map, run the request on the IO scheduler and deliver results on the main thread.
 */
package app.share.wechat.api

import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import wechat.api.WeChatApi

/**
 * Calls the WeChat OAuth API: exchanges a login code for an access token, then reads the user's profile.
 */
object WeChatHelperRetrofitManager {

    private const val BASE_URL = "https://api.weixin.qq.com/"

    /**
     * Built on first use and then reused; Gson reads the replies, and the RxJava2 adapter makes
     * each call return an Observable.
     */
    private val api: WeChatApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WeChatApi::class.java)
    }

    @JvmStatic
    fun getAccessToken(appId: String, secret: String, code: String?): Observable<AccessTokenInfo> {
        // A null code is sent as an empty string rather than left out; grant_type is fixed to
        // authorization_code, OAuth's code exchange.
        val params = hashMapOf(
            "appid" to appId,
            "secret" to secret,
            "code" to (code ?: ""),
            "grant_type" to "authorization_code"
        )
        return api.getAccessToken(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getUserInfo(accessToken: String?, openId: String?): Observable<WeChatUserInfo> {
        // Null token or openid are sent as empty strings, so both keys are always present.
        val params = hashMapOf("access_token" to (accessToken ?: ""), "openid" to (openId ?: ""))
        return api.getUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
