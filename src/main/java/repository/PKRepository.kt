/*
 * Wraps the PK endpoints. Each function builds a createParams() body, turns null String arguments
 * into "", and returns the Retrofit stream without schedulers. The contribution list is a Maybe;
 * every other call is an Observable.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.BasicListEntity
import com.renrovia.network.bean.GuessAssetsEntity
import com.renrovia.network.bean.GuessBetsResultEntity
import com.renrovia.network.bean.GuessHistoryEntity
import com.renrovia.network.bean.PkConfig
import com.renrovia.network.bean.pk.PKStatEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.studio.PKContributionUserEntity
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * PK: the PK state of a room, the server clock, the contributors of a side, and the guess on a PK
 */
object PKRepository : BaseRepository() {

    /**
     * All endpoints are POSTs with a JSON map body, and each result is wrapped in BaseResponse.
     */
    interface Service {
        /** params: vid */
        @POST("hibi/app/pk/info")
        fun getPKInfo(@Body params: HashMap<String, Any>): Observable<BaseResponse<PKStatEntity>>

        /**
         * Mapped to the pk/config endpoint; the result is a PkConfig, despite the function name.
         */
        @POST("hibi/app/pk/config")
        fun getServiceClient(@Body params: HashMap<String, Any>): Observable<BaseResponse<PkConfig>>

        /** params: vid, name (一方主播) */
        @POST("hibi/app/pk/contribution/list")
        fun getContributionUserList(@Body params: HashMap<String, Any>): Maybe<BaseResponse<BasicListEntity<PKContributionUserEntity>>>

        /** params: pkId, pkKey */
        @POST("hibi/app/pk/guess/assets")
        fun getGuessAssets(@Body params: HashMap<String, Any>): Observable<BaseResponse<GuessAssetsEntity>>

        /** params: pkId, pkKey, count (豆) */
        @POST("hibi/app/pk/guess/bet")
        fun guessBet(@Body params: HashMap<String, Any>): Observable<BaseResponse<GuessBetsResultEntity>>

        /**
         * The history endpoint takes no extra parameters, so no paging keys are sent.
         */
        @POST("hibi/app/pk/guess/history")
        fun getPKGuessHistory(@Body params: HashMap<String, Any>): Observable<BaseResponse<PageBean<GuessHistoryEntity>>>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getPKInfo(vid: String?): Observable<BaseResponse<PKStatEntity>> =
        service.getPKInfo(createParams().apply { put("vid", vid ?: "") })

    /**
     * The PK state of a room in the home list
     */
    fun getPkStat(vid: String?): Observable<BaseResponse<PKStatEntity>> = getPKInfo(vid)

    /**
     * Posts only the createParams() map.
     */
    fun getServiceClient(): Observable<BaseResponse<PkConfig>> = service.getServiceClient(createParams())

    fun getContributionUserList(vid: String?, name: String?): Maybe<BaseResponse<BasicListEntity<PKContributionUserEntity>>> =
        service.getContributionUserList(createParams().apply {
            // Both keys are always present. A null vid or name becomes "".
            put("vid", vid ?: "")
            put("name", name ?: "")
        })

    fun getGuessAssets(pkId: String?, pkKey: String?): Observable<BaseResponse<GuessAssetsEntity>> =
        service.getGuessAssets(createParams().apply {
            // A null pkId or pkKey is sent as "".
            put("pkId", pkId ?: "")
            put("pkKey", pkKey ?: "")
        })

    fun guessBet(pkId: String?, pkKey: String?, count: String): Observable<BaseResponse<GuessBetsResultEntity>> =
        service.guessBet(createParams().apply {
            put("pkId", pkId ?: "")
            put("pkKey", pkKey ?: "")
            // count is a String and goes through unchanged, with no numeric check in this code.
            put("count", count)
        })

    /**
     * Always fetches with the bare createParams() body.
     */
    fun getPKGuessHistory(): Observable<BaseResponse<PageBean<GuessHistoryEntity>>> = service.getPKGuessHistory(createParams())
}
