/*
 * Fetches the game list through a Service proxy rebuilt on each access to service. The answer is a
 * bare list with no envelope.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.GameEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间游戏列表
 */
object GameApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/game/list")
        fun getGameList(@Body params: HashMap<String, Any>): Observable<ArrayList<GameEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * The url key is put only when url is non-null. A null url sends just the base map from
     * createParams.
     */
    @JvmStatic
    fun getGameList(url: String?): Observable<ArrayList<GameEntity>> =
        service.getGameList(createParams().apply {
            url?.let { put("url", it) }
        })
}
