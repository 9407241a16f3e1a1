/*
 * Wraps three recharge endpoints: a plain list, the same kind of list wrapped in BaseResponse, and
 * a vote. Every function is @JvmStatic for Java callers and returns the Retrofit Observable
 * unscheduled.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.RechargeInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 充值档位与首充投票
 */
object RechargeRepository : BaseRepository() {

    /**
     * Three POST endpoints, each with a JSON map body.
     */
    interface Service {
        @POST("hibi/app/recharge/list")
        fun getRechargeList(@Body params: HashMap<String, Any>): Observable<ArrayList<RechargeInfo>>

        /**
         * Same element type as getRechargeList, but wrapped in BaseResponse.
         */
        @POST("hibi/app/recharge/info")
        fun getRechargeInfo(@Body params: HashMap<String, Any>): Observable<BaseResponse<ArrayList<RechargeInfo>>>

        @POST("hibi/app/recharge/vote")
        fun vote(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getRechargeList(): Observable<ArrayList<RechargeInfo>> =
        service.getRechargeList(createParams())

    @JvmStatic
    fun getRechargeInfo(): Observable<BaseResponse<ArrayList<RechargeInfo>>> =
        service.getRechargeInfo(createParams())

    @JvmStatic
    fun vote(optionId: String): Observable<Any> =
        service.vote(createParams().apply {
            // optionId is required and is sent as given.
            put("optionId", optionId)
        })
}
