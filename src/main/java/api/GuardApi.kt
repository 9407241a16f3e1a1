/*
 * Fetches one page of an anchor's guard list. The body map is built here and sent through a
 * Service proxy created on every access.
 */
package api

import com.renrovia.network.bean.GuardListEntityArray
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 主播的守护列表
 */
object GuardApi : BaseRepository() {

    interface Service {
        /** params: name（主播）, start, count */
        @POST("hibi/app/guard/list")
        fun getGuardList(@Body params: HashMap<String, Any>): Observable<GuardListEntityArray>
    }

    /**
     * Has no backing field, so the URL from ServiceUrlBuilder is read again on each call.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * name is left out when null, while start and count are always sent. For example, (null, 0,
     * 20) adds start 0 and count 20 to the base map.
     */
    fun getGuardList(name: String?, start: Int, count: Int): Observable<GuardListEntityArray> =
        service.getGuardList(createParams().apply {
            name?.let { put("name", it) }
            put("start", start)
            put("count", count)
        })
}
