/*
 * Pages video posts, either all of them or only those from followed users, through two app-gateway
 * endpoints that take the same three keys from one helper.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DiscoverEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 动态视频：以一条动态为界，up 为 true 取更新的，否则取更早的，最多 count 条带视频的动态（新的在前）
 */
object TrendsApi : BaseRepository() {

    interface Service {
        /** params: tid, count, up */
        @POST("hibi/app/discover/video/list")
        fun getTrendsList(@Body params: HashMap<String, Any>): Observable<ArrayList<DiscoverEntity>>

        /** params: tid, count, up；只有关注的人的 */
        @POST("hibi/app/discover/video/follow/list")
        fun getFollowTrendsList(@Body params: HashMap<String, Any>): Observable<ArrayList<DiscoverEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * tid, count and up are non-null and always sent; for example, params(120, 10, false) adds tid
     * 120, count 10 and up false to the createParams() map.
     */
    private fun params(tid: Int, count: Int, up: Boolean) =
        createParams().apply { put("tid", tid); put("count", count); put("up", up) }

    /**
     * The two list methods differ only in the endpoint, and both return an inferred
     * Observable<ArrayList<DiscoverEntity>>.
     */
    fun getTrendsList(tid: Int, count: Int, up: Boolean) = service.getTrendsList(params(tid, count, up))

    fun getFollowTrendsList(tid: Int, count: Int, up: Boolean) = service.getFollowTrendsList(params(tid, count, up))
}
