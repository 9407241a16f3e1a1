/*
 * Wraps the fans group endpoints. Each public method builds a body map, through page for the paged
 * lists, and returns the Retrofit Observable from a Service proxy made again on each access. Null
 * handling differs by key: page drops a null name, while renameFansGroup and buyFans send it as an
 * empty string. Answers and errors reach the caller untouched.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.BuyFanResultEntity
import com.renrovia.network.bean.FansMemberEntity
import com.renrovia.network.bean.FansOptionsEntity
import com.renrovia.network.bean.FansRankEntityArray
import com.renrovia.network.bean.MemberListEntity
import com.renrovia.network.bean.RulesContentEntity
import com.renrovia.network.bean.StartFansTaskEntity
import com.renrovia.network.repository.enums.FansGroupRankType
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 粉丝团：开通选项、成员、已加入的粉丝团、改名、规则
 */
object FansApi : BaseRepository() {

    /**
     * Each path resolves against the base URL chosen in the service getter.
     */
    interface Service {
        /** params: name (主播), start, count */
        @POST("hibi/app/fans/options")
        fun getFansOptions(@Body params: HashMap<String, Any>): Observable<FansOptionsEntity>

        /** params: name (主播), start, count */
        @POST("hibi/app/fans/members")
        fun getFansMembers(@Body params: HashMap<String, Any>): Observable<FansMemberEntity>

        /** params: start, count */
        @POST("hibi/app/fans/joined")
        fun getJoinedGroups(@Body params: HashMap<String, Any>): Observable<MemberListEntity>

        /** params: name (粉丝团名) */
        @POST("hibi/app/fans/rename")
        fun renameFansGroup(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: name (主播), sourceId, index (开通选项) */
        @POST("hibi/app/fans/buy")
        fun buyFans(@Body params: HashMap<String, Any>): Observable<BuyFanResultEntity>

        /** params: type (1 全部, 2 本月), start, count */
        @POST("hibi/app/fans/rank")
        fun getFansRank(@Body params: HashMap<String, Any>): Observable<FansRankEntityArray>

        /**
         * Sent with only the createParams base map, since getRulesContent adds no keys.
         */
        @POST("hibi/app/fans/rules")
        fun getRulesContent(@Body params: HashMap<String, Any>): Observable<RulesContentEntity>

        /** params: vid (the room watched) */
        @POST("hibi/app/fans/task/start")
        fun startFansTask(@Body params: HashMap<String, Any>): Observable<StartFansTaskEntity>
    }

    /**
     * Has no backing field, so every call builds its own Retrofit proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Shared paging map. name is put only when non-null, while start and count are always put. For
     * example, page(null, 0, 20) adds start 0 and count 20 to the base map.
     */
    private fun page(name: String?, start: Int, count: Int) = createParams().apply {
        name?.let { put("name", it) }
        put("start", start)
        put("count", count)
    }

    /**
     * JvmOverloads gives Java callers overloads with start 0 and count 20 filled in. A null name
     * leaves the key out.
     */
    @JvmStatic
    @JvmOverloads
    fun getFansOptions(name: String?, start: Int = 0, count: Int = 20): Observable<FansOptionsEntity> =
        service.getFansOptions(page(name, start, count))

    /**
     * Same map shape as getFansOptions, with no defaults.
     */
    @JvmStatic
    fun getFansMembers(name: String?, start: Int, count: Int): Observable<FansMemberEntity> =
        service.getFansMembers(page(name, start, count))

    /**
     * Passes a null name to page, so no name key is sent.
     */
    @JvmStatic
    fun getJoinedGroups(start: Int, count: Int): Observable<MemberListEntity> =
        service.getJoinedGroups(page(null, start, count))

    /**
     * Another name for getJoinedGroups, with the same arguments and answer.
     */
    @JvmStatic
    fun getJoinedFansGroupList(start: Int, count: Int): Observable<MemberListEntity> = getJoinedGroups(start, count)

    /**
     * Unlike page, a null name is sent here as an empty string, not dropped.
     */
    @JvmStatic
    fun renameFansGroup(name: String?): Observable<Any> =
        service.renameFansGroup(createParams().apply { put("name", name ?: "") })

    /**
     * name becomes "" when null, sourceId is left out when null, and index is always sent. For
     * example, buyFans(null, null, 2) adds name "" and index 2 to the base map.
     */
    @JvmStatic
    fun buyFans(name: String?, sourceId: String?, index: Int): Observable<BuyFanResultEntity> =
        service.buyFans(createParams().apply {
            put("name", name ?: "")
            sourceId?.let { put("sourceId", it) }
            put("index", index)
        })

    /**
     * Puts the enum's type value after page has built start and count. No name key is included.
     */
    @JvmStatic
    fun getFansRank(type: FansGroupRankType, start: Int, count: Int): Observable<FansRankEntityArray> =
        service.getFansRank(page(null, start, count).apply { put("type", type.type) })

    /**
     * Sends only the base map from createParams.
     */
    @JvmStatic
    fun getRulesContent(): Observable<RulesContentEntity> = service.getRulesContent(createParams())

    /** Starts the viewer's fans task in the room; the answer holds the task's end time */
    @JvmStatic
    fun startFansTask(vid: String): Observable<StartFansTaskEntity> =
        service.startFansTask(createParams().apply { put("vid", vid) })
}
