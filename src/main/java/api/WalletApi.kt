package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.CashInOptionEntityArray
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 收益兑换金币
 */
object WalletApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/wallet/exchange")
        fun exchangeCoin(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/wallet/exchange/options")
        fun getCashInOptions(@Body params: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun exchangeCoin(rmb: Any?): Observable<BaseResponse<Any>> =
        service.exchangeCoin(createParams().apply {
            rmb?.let { put("rmb", it) }
        })

    @JvmStatic
    fun getCashInOptions(): Observable<BaseResponse<CashInOptionEntityArray>> =
        service.getCashInOptions(createParams())
}
