/*
 * Posts a WeChat pay order for an amount to the service URL.
 */
package wechatapi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.WxTokenResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 微信支付下单
 */
object WechatPayApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/pay/wechat/order")
        fun getWxToken(@Body params: HashMap<String, Any>): Observable<BaseResponse<WxTokenResponse?>>
    }

    /**
     * A getter, not a stored value, so each call builds the service again from the client's
     * checked Retrofit for the current URL.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getWxToken(rmb: String?): Observable<BaseResponse<WxTokenResponse?>> =
        service.getWxToken(createParams().apply {
            // A null amount leaves rmb out of the body instead of sending a null value.
            rmb?.let { put("rmb", it) }
        })
}
