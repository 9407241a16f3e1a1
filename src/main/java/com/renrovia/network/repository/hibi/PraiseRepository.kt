/*
 * Sends likes for a live room and reads its like info through two endpoints, each result moved to
 * the main thread by onMain. praise, praiseQuietly and hotCardPraise post to the same like path
 * with a body from params, differing only in an added quiet or hotCard flag and in the declared
 * response type.
 */
package com.renrovia.network.repository.hibi

import com.renrovia.network.bean.LivingInfoBean
import com.renrovia.network.bean.LivingInfoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 点赞 of a live room; the answers come on the main thread
 */
object PraiseRepository : BaseRepository() {

    /**
     * praise and praiseQuietly map one path to two result types, so the same response is read as
     * Any or as LivingInfoData.
     */
    interface Service {
        /** params: name (主播), vid, count, quiet (不计入提示), hotCard (热度卡) */
        @POST("hibi/app/live/like")
        fun praise(@Body params: HashMap<String, Any>): Observable<Any>

        /** the same like, answered with the room's like info */
        @POST("hibi/app/live/like")
        fun praiseQuietly(@Body params: HashMap<String, Any>): Observable<LivingInfoData>

        /** params: name (主播), vid */
        @POST("hibi/app/live/like/info")
        fun thumbsUpInfo(@Body params: HashMap<String, Any>): Observable<LivingInfoBean>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Null ids become empty strings so name and vid are always sent; count is sent as given.
     */
    private fun params(anchorId: String?, roomId: String?, count: Int) = createParams().apply {
        put("name", anchorId ?: "")
        put("vid", roomId ?: "")
        put("count", count)
    }

    /**
     * Subscribes on Schedulers.io() and delivers on the main thread; each public method applies it
     * last.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun praise(anchorId: String?, roomId: String?, count: Int): Observable<Any> =
        service.praise(params(anchorId, roomId, count)).onMain()

    /**
     * Adds quiet=true to the usual body and reads the reply as LivingInfoData.
     */
    fun praiseQuietly(anchorId: String?, roomId: String?, count: Int): Observable<LivingInfoData> =
        service.praiseQuietly(params(anchorId, roomId, count).apply { put("quiet", true) }).onMain()

    /**
     * Adds hotCard=true and reuses the praise endpoint, so the answer stays untyped.
     */
    fun hotCardPraise(anchorId: String?, roomId: String?, count: Int): Observable<Any> =
        service.praise(params(anchorId, roomId, count).apply { put("hotCard", true) }).onMain()

    /**
     * Same empty-string handling of null ids as params, but without a count.
     */
    fun thumbsUpInfo(anchorId: String?, roomId: String?): Observable<LivingInfoBean> =
        service.thumbsUpInfo(createParams().apply {
            put("name", anchorId ?: "")
            put("vid", roomId ?: "")
        }).onMain()
}
