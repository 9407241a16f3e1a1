/*
 * Wraps the cover-wall endpoints. Each function builds a createParams() body and returns the
 * Retrofit Observable with no scheduler applied. Null string arguments are sent as empty strings
 * instead of being left out.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 封面墙：自己的封面列表、提交新封面、删除、设为当前封面、设为直播间封面
 */
object CoverWallRepository : BaseRepository() {

    /**
     * All five endpoints are POSTs with a JSON map body. Only fetchCoverWalls has a typed result;
     * the rest return Any.
     */
    interface Service {
        /** params: start, count */
        @POST("hibi/app/cover/wall")
        fun fetchCoverWalls(@Body params: HashMap<String, Any>): Observable<PageBean<CoverWall>>

        /** params: url (the uploaded image, reviewed before use) */
        @POST("hibi/app/cover/submit")
        fun submitCoverUrl(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: coverId */
        @POST("hibi/app/cover/delete")
        fun deleteCover(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: coverId */
        @POST("hibi/app/cover/set")
        fun setCover(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: coverId, vid */
        @POST("hibi/app/cover/live/set")
        fun selectCover(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun fetchCoverWalls(): Observable<PageBean<CoverWall>> =
        service.fetchCoverWalls(createParams().apply {
            // The list always asks for the first 20 covers, from start 0, and has no way to page
            // further.
            put("start", 0)
            put("count", 20)
        })

    fun submitCoverUrl(url: String?): Observable<Any> =
        service.submitCoverUrl(createParams().apply { put("url", url ?: "") })

    fun deleteCover(coverId: String?): Observable<Any> =
        service.deleteCover(createParams().apply { put("coverId", coverId ?: "") })

    fun setCover(coverId: String?): Observable<Any> =
        service.setCover(createParams().apply { put("coverId", coverId ?: "") })

    /** 把封面墙里的一张设为直播间 vid 的封面 */
    fun selectCover(coverId: Int, vid: String?): Observable<Any> =
        service.selectCover(createParams().apply {
            // Here coverId is an Int, while deleteCover and setCover send it as a String.
            put("coverId", coverId)
            // A null vid is sent as "".
            put("vid", vid ?: "")
        })
}
