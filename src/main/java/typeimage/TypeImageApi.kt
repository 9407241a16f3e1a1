/*
 * Fetches a page of profile image options. Each call builds a Retrofit service for the app gateway
 * host and posts the session parameters together with start and count.
 */
package typeimage

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.TypeImageInfo
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 完善资料：形象图片
 */
object TypeImageApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/type/image/list")
        fun getTypeImages(@Body params: HashMap<String, Any>): Observable<PageBean<TypeImageInfo>>
    }

    /**
     * This is a getter, so a new Retrofit service is created on every access.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getTypeImages(start: Int, count: Int): Observable<PageBean<TypeImageInfo>> =
        service.getTypeImages(createParams().apply {
            // Added on top of createParams, so sessionid is sent along with the paging values.
            put("start", start)
            put("count", count)
        })
}
