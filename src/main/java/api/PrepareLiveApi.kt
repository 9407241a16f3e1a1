/*
 * Fetches the preparation info for the go-live page with one POST to the app gateway, sending the
 * orientation flag as transform. The Service is created again on each call from the current URL.
 */
package api

import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 开播准备页: the last title, cover and topic of the anchor
 */
object PrepareLiveApi : BaseRepository() {

    interface Service {
        /** params: transform (横屏) */
        @POST("hibi/app/live/prepare/info")
        fun getPrepareInfo(@Body params: HashMap<String, Any>): Observable<PrepareLiveEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * isLiveTransform is always sent, whether true or false, and never left out.
     */
    fun getPrepareInfo(isLiveTransform: Boolean): Observable<PrepareLiveEntity> =
        service.getPrepareInfo(createParams().apply { put("transform", isLiveTransform) })
}
