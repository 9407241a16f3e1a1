/*
 * Fetches the guard purchase options through a Service proxy created anew on every access. The
 * answer is the options entity with no envelope.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.bean.GuardOptionsEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 守护：开通选项
 */
object GuardianApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/guardian/options")
        fun getGuardOptions(@Body params: HashMap<String, Any>): Observable<GuardOptionsEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * userId is put only when non-null. Otherwise only the createParams base map is sent.
     */
    @JvmStatic
    fun getGuardOptions(userId: String?): Observable<GuardOptionsEntity> =
        service.getGuardOptions(createParams().apply {
            userId?.let { put("userId", it) }
        })
}
