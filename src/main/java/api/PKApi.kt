package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * PK 心跳 of the anchor during a PK
 */
object PKApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/pk/heartbeat")
        fun pkHeartbeat(@Body params: HashMap<String, Any>): Observable<Any>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun pkHeartbeat(): Observable<Any> = service.pkHeartbeat(createParams())
}
