/*
 * Queries and submits the spike rank of a room. Every optional argument that is null is left out
 * of the body instead of being sent empty. Both functions return the Retrofit Observable without
 * schedulers.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SpikeContributionInfo
import com.renrovia.network.bean.SpikeResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间秒榜
 */
object SpikeRepository : BaseRepository() {

    /**
     * Two POST endpoints, each with a JSON map body.
     */
    interface Service {
        @POST("hibi/app/rank/spike/info")
        fun querySpikeInfo(@Body params: HashMap<String, Any>): Observable<SpikeContributionInfo>

        /** params: ecoin（秒榜花费）, type, roomId, name, rankType, anchorId；result 1 为成功 */
        @POST("hibi/app/rank/spike/submit")
        fun submitSpike(@Body params: HashMap<String, Any>): Observable<SpikeResponse>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun querySpikeInfo(name: String?, rankType: Any?, anchorId: String?, roomId: String?): Observable<SpikeContributionInfo> =
        service.querySpikeInfo(createParams().apply {
            // Only the non-null arguments among name, rankType, anchorId and roomId become keys.
            name?.let { put("name", it) }
            rankType?.let { put("rankType", it) }
            anchorId?.let { put("anchorId", it) }
            roomId?.let { put("roomId", it) }
        })

    fun submitSpike(ecoin: String?, type: String, roomId: String?, name: String?, rankType: Any?, anchorId: String?): Observable<SpikeResponse> =
        service.submitSpike(createParams().apply {
            // A null ecoin means no ecoin key is sent.
            ecoin?.let { put("ecoin", it) }
            // type is the one required field and is always sent.
            put("type", type)
            roomId?.let { put("roomId", it) }
            name?.let { put("name", it) }
            rankType?.let { put("rankType", it) }
            anchorId?.let { put("anchorId", it) }
        })
}
