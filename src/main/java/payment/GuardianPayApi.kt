/*
 * Buys a guardian with one POST: the base params from createParams() plus whichever of level,
 * targetId and payType are not null. The service proxy is built anew on each access.
 */
package payment

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.BuyGuardResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 守护：金币开通/续费
 */
object GuardianPayApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/guardian/buy")
        fun buyGuardian(@Body params: HashMap<String, Any>): Observable<BaseResponse<BuyGuardResultEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun buyGuardian(level: Int?, targetId: String?, payType: Any?): Observable<BaseResponse<BuyGuardResultEntity>> =
        service.buyGuardian(createParams().apply {
            // Null arguments are skipped, not sent. For example, buyGuardian(2, null, 1) sends
            // level 2 and payType 1 only.
            level?.let { put("level", it) }
            targetId?.let { put("targetId", it) }
            payType?.let { put("payType", it) }
        })
}
