/*
 * Reads and sets the guard image for an anchor. Each call builds a createParams() body and returns
 * the Retrofit Observable with no schedulers applied.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.GuardImageInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 守护形象：主播的守护图片列表与设置
 */
object GuardRepository : BaseRepository() {

    /**
     * Two POST endpoints, each with a JSON map body.
     */
    interface Service {
        @POST("hibi/app/guard/image_list")
        fun getGuardImageInfo(@Body params: HashMap<String, Any>): Observable<GuardImageInfo>

        @POST("hibi/app/guard/image_set")
        fun setGuardImage(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getGuardImageInfo(anchorName: String?): Observable<GuardImageInfo> =
        service.getGuardImageInfo(createParams().apply { put("anchorName", anchorName ?: "") })

    /** imgId "0" goes back to the default image. */
    fun setGuardImage(anchorName: String?, imgId: String): Observable<Any> =
        service.setGuardImage(createParams().apply {
            put("anchorName", anchorName ?: "")
            // imgId is required and is sent exactly as given.
            put("imgId", imgId)
        })
}
