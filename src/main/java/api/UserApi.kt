/*
 * Wraps the follow, follower, friend, recommendation and live-notice endpoints of the app gateway.
 * Each method turns its arguments into the createParams() map, replacing a null name with an empty
 * string and leaving out an absent sourceId, and returns the Service's Observable. Lists page by
 * start and count, except recommendations, which use page and count. Every method is JvmStatic so
 * Java code can call UserApi.follow(...) directly, and the Service is created again on each call.
 */
package api

import com.brivatix.network.bean.RecommendUserEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.BasicListEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.FollowListInfo
import com.renrovia.network.bean.NewUserEntity
import com.talteren.network.bean.FollowUserInfoEntity
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 关注关系与开播提醒
 */
object UserApi : BaseRepository() {

    interface Service {
        /** params: name, sourceId */
        @POST("hibi/app/follow/follow")
        fun follow(@Body params: HashMap<String, Any>): Observable<DataEntity>

        /** params: name, sourceId */
        @POST("hibi/app/follow/unfollow")
        fun unfollow(@Body params: HashMap<String, Any>): Observable<DataEntity>

        /** params: name */
        @POST("hibi/app/follow/check")
        fun checkFollowed(@Body params: HashMap<String, Any>): Observable<DataEntity>

        /** params: start, count；我关注的人 */
        @POST("hibi/app/follow/list")
        fun fetchFollowList(@Body params: HashMap<String, Any>): Observable<FollowListInfo>

        /** params: name, start, count */
        @POST("hibi/app/follow/users")
        fun getFollowList(@Body params: HashMap<String, Any>): Observable<PageBean<FollowUserInfoEntity>>

        /** params: page, count (users the caller does not follow yet) */
        @POST("hibi/app/user/recommend")
        fun fetchRecommendUsers(@Body params: HashMap<String, Any>): Observable<ArrayList<RecommendUserEntity>>

        /** params: name, enable */
        @POST("hibi/app/follow/live/message")
        fun setLiveMessage(@Body params: HashMap<String, Any>): Observable<DataEntity>

        /** 粉丝列表, params: name, start, count */
        @POST("hibi/app/follower/page")
        fun getFansList(@Body params: HashMap<String, Any>): Observable<BasicListEntity<NewUserEntity>>

        /** 好友（互相关注）列表, params: start, count */
        @POST("hibi/app/friend/list")
        fun getFriends(@Body params: HashMap<String, Any>): Observable<BasicListEntity<NewUserEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * JvmOverloads adds a Java overload without sourceId, which then defaults to null and is not
     * sent, so follow("u") sends only name "u".
     */
    @JvmStatic
    @JvmOverloads
    fun follow(name: String?, sourceId: String? = null): Observable<DataEntity> =
        service.follow(createParams().apply {
            put("name", name ?: "")
            sourceId?.let { put("sourceId", it) }
        })

    /**
     * Follows the same rules as follow, on the unfollow endpoint.
     */
    @JvmStatic
    @JvmOverloads
    fun unfollow(name: String?, sourceId: String? = null): Observable<DataEntity> =
        service.unfollow(createParams().apply {
            put("name", name ?: "")
            sourceId?.let { put("sourceId", it) }
        })

    @JvmStatic
    fun checkFollowed(name: String?): Observable<DataEntity> =
        service.checkFollowed(createParams().apply { put("name", name ?: "") })

    /**
     * Sends no name key, unlike getFollowList, which takes the user whose list to read.
     */
    @JvmStatic
    fun fetchFollowList(start: Int, count: Int): Observable<FollowListInfo> =
        service.fetchFollowList(createParams().apply {
            put("start", start)
            put("count", count)
        })

    /**
     * Pages with start and count only, and sends no user name.
     */
    @JvmStatic
    fun getFriends(start: Int, count: Int): Observable<BasicListEntity<NewUserEntity>> =
        service.getFriends(createParams().apply {
            put("start", start)
            put("count", count)
        })

    /**
     * A null name becomes an empty string, and start and count go in as given, so getFansList("u",
     * 20, 20) sends name "u", start 20 and count 20.
     */
    @JvmStatic
    fun getFansList(name: String?, start: Int, count: Int): Observable<BasicListEntity<NewUserEntity>> =
        service.getFansList(createParams().apply {
            put("name", name ?: "")
            put("start", start)
            put("count", count)
        })

    /**
     * Sends the same body shape as getFansList, on the follow endpoint, and is answered as a
     * PageBean.
     */
    @JvmStatic
    fun getFollowList(name: String?, start: Int, count: Int): Observable<PageBean<FollowUserInfoEntity>> =
        service.getFollowList(createParams().apply {
            put("name", name ?: "")
            put("start", start)
            put("count", count)
        })

    /**
     * enableLiveMessage and disableLiveMessage share the setLiveMessage endpoint and differ only
     * in the enable flag each one hard-codes.
     */
    @JvmStatic
    fun enableLiveMessage(name: String?): Observable<DataEntity> =
        service.setLiveMessage(createParams().apply {
            put("name", name ?: "")
            put("enable", true)
        })

    @JvmStatic
    fun disableLiveMessage(name: String?): Observable<DataEntity> =
        service.setLiveMessage(createParams().apply {
            put("name", name ?: "")
            put("enable", false)
        })

    /**
     * pageNum goes out under page and pageSize under count, unlike the start-based paging of the
     * other lists in this object.
     */
    @JvmStatic
    fun fetchRecommendUsers(pageNum: Int, pageSize: Int): Observable<ArrayList<RecommendUserEntity>> =
        service.fetchRecommendUsers(createParams().apply {
            put("page", pageNum)
            put("count", pageSize)
        })
}
