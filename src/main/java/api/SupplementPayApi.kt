/*
 * Groups studio requests to the app gateway: the studio info for a vid, an anchor's live status,
 * the topic list, recommended users for a room, and the supplement payment. Each method adds at
 * most two keys to the createParams() map and returns the Service's Observable, and the Service is
 * created again on each call.
 */
package api

import com.brivatix.network.bean.RecommendUserEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.TopicEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间: studio info, live status of an anchor, topics, recommended users, paying the price difference
 */
object SupplementPayApi : BaseRepository() {

    interface Service {
        /** params: vid, flag (是否计入观看) */
        @POST("hibi/app/studio/info")
        fun getStudio(@Body params: HashMap<String, Any>): Observable<StudioEntity>

        /** params: name (主播) */
        @POST("hibi/app/live/status")
        fun checkLiveStatus(@Body params: HashMap<String, Any>): Observable<EmptyStudioEntity>

        @POST("hibi/app/live/topics")
        fun fetchTopics(@Body params: HashMap<String, Any>): Observable<ArrayList<TopicEntity>>

        /** params: vid */
        @POST("hibi/app/live/recommend/users")
        fun getRecommendUsers(@Body params: HashMap<String, Any>): Observable<ArrayList<RecommendUserEntity>>

        /** params: vid */
        @POST("hibi/app/live/supplement/pay")
        fun supplementPay(@Body params: HashMap<String, Any>): Observable<Any>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * vid is non-null and flag is sent as a Boolean, so getStudio(v, false) sends flag false
     * rather than leaving the key out.
     */
    fun getStudio(vid: String, flag: Boolean): Observable<StudioEntity> =
        service.getStudio(createParams().apply { put("vid", vid); put("flag", flag) })

    /**
     * 主播的直播状态 (the room of the anchor, empty while not live)
     */
    fun checkLiveStatus(name: String?): Observable<EmptyStudioEntity> =
        service.checkLiveStatus(createParams().apply { put("name", name ?: "") })

    /**
     * Sends only the createParams() entries and returns the list as the Service declares it.
     */
    fun fetchTopics(): Observable<ArrayList<TopicEntity>> = service.fetchTopics(createParams())

    /**
     * vid is non-null here, unlike in supplementPay below.
     */
    fun getRecommendUsers(vid: String): Observable<ArrayList<RecommendUserEntity>> =
        service.getRecommendUsers(createParams().apply { put("vid", vid) })

    /**
     * A null vid is sent as an empty string rather than left out.
     */
    fun supplementPay(vid: String?): Observable<Any> = service.supplementPay(createParams().apply { put("vid", vid ?: "") })
}
