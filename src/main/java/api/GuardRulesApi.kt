/*
 * Fetches the guard rules text through a Service proxy rebuilt on each access. The answer is the
 * same RulesContentEntity type that FansApi.getRulesContent uses.
 */
package api

import com.renrovia.network.bean.RulesContentEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 守护规则 text
 */
object GuardRulesApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/guard/rules")
        fun getGuardRules(@Body params: HashMap<String, Any>): Observable<RulesContentEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Adds no keys, so only the createParams base map is sent.
     */
    fun getGuardRules(): Observable<RulesContentEntity> = service.getGuardRules(createParams())
}
