/*
 * A single search call. It sends the search type's wire value, the keyword and the paging window,
 * and returns the Retrofit Observable unscheduled.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SearchInfoEntity
import com.renrovia.network.repository.enums.SearchType
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 搜索用户、直播与视频
 */
object SearchRepository : BaseRepository() {

    interface Service {
        /** params: type (SearchType.type), keyword, start, count */
        @POST("hibi/app/search")
        fun search(@Body params: HashMap<String, Any>): Observable<SearchInfoEntity>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun search(type: SearchType, keyword: String?, start: Int, count: Int): Observable<SearchInfoEntity> =
        service.search(createParams().apply {
            // type.type is the enum's wire value.
            put("type", type.type)
            // A null keyword is sent as "". start and count are always sent.
            put("keyword", keyword ?: "")
            put("start", start)
            put("count", count)
        })
}
