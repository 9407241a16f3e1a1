/*
 * Renews a guardian with one POST: the base params from createParams() plus each of guardianId,
 * name and targetName that is not null. A new service proxy is built from the URL on every access.
 */
package purchase

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.BuyGuardResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 守护续费
 */
object GuardPurchaseRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/guardian/renew")
        fun buyGuard(@Body params: HashMap<String, Any>): Observable<BaseResponse<BuyGuardResultEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun buyGuard(guardianId: Any?, name: String?, targetName: String?): Observable<BaseResponse<BuyGuardResultEntity>> =
        service.buyGuard(createParams().apply {
            // guardianId is sent with whatever type the caller passes; a null argument leaves its
            // key out.
            guardianId?.let { put("guardianId", it) }
            name?.let { put("name", it) }
            targetName?.let { put("targetName", it) }
        })
}
