package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SpikeContributionInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间秒榜
 */
object SpikeRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/rank/spike/info")
        fun querySpikeInfo(@Body params: HashMap<String, Any>): Observable<SpikeContributionInfo>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun querySpikeInfo(name: String?, rankType: Any?, anchorId: String?, roomId: String?): Observable<SpikeContributionInfo> =
        service.querySpikeInfo(createParams().apply {
            name?.let { put("name", it) }
            rankType?.let { put("rankType", it) }
            anchorId?.let { put("anchorId", it) }
            roomId?.let { put("roomId", it) }
        })
}
