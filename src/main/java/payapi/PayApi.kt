/*
 * Posts the Alipay order and cash-in option requests. Each starts from createParams() and adds its
 * own key. The service getter creates a new proxy from the built URL on every access.
 */
package payapi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.AlipayOrderEntity
import com.renrovia.network.bean.CashInOptionEntityArray
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 支付宝下单与充值选项
 */
object PayApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/pay/alipay/order")
        fun getAlipayOrder(@Body params: HashMap<String, Any>): Observable<BaseResponse<AlipayOrderEntity?>>

        @POST("hibi/app/pay/cashin/options")
        fun getCashInOptions(@Body params: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray?>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getAlipayOrder(rmb: Any?): Observable<BaseResponse<AlipayOrderEntity?>> =
        service.getAlipayOrder(createParams().apply {
            // rmb is sent as given; when it is null the key is left out entirely rather than sent
            // as null.
            rmb?.let { put("rmb", it) }
        })

    @JvmStatic
    fun getCashInOptions(type: Int): Observable<BaseResponse<CashInOptionEntityArray?>> =
        service.getCashInOptions(createParams().apply {
            // type is always sent, as an Int.
            put("type", type)
        })
}
