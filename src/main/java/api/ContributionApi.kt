/*
 * Fetches one page of the contributor rank. The single public method builds the body map and sends
 * it through a Service proxy that is created anew on each access to service.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.ContributorBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间贡献榜
 */
object ContributionApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/contributor/rank")
        fun fetchContributors(@Body params: HashMap<String, Any>): Observable<ContributorBean>
    }

    /**
     * Evaluated on every access, so each fetch uses the URL ServiceUrlBuilder gives at that time.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * anchorId and rankType are left out of the map when null. start, count and type are always
     * put. rankType goes in as the object given, so an Int 1 is sent as the number 1.
     */
    @JvmStatic
    fun fetchContributors(anchorId: String?, rankType: Any?, start: Int, count: Int, type: Int): Observable<ContributorBean> =
        service.fetchContributors(createParams().apply {
            anchorId?.let { put("anchorId", it) }
            rankType?.let { put("rankType", it) }
            put("start", start)
            put("count", count)
            put("type", type)
        })
}
