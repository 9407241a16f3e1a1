/*
 * Fetches the user's asset summary with a POST whose body is the base parameter map from
 * createParams.
 */
package asset

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.MyAssetEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 我的资产
 */
object AssetRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/user/asset")
        fun getMyAsset(@Body params: HashMap<String, Any>): Observable<MyAssetEntity>
    }

    /**
     * A getter, so each access creates the service again from the Retrofit returned for the
     * current ServiceUrlBuilder URL.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getMyAsset(): Observable<MyAssetEntity> =
        service.getMyAsset(createParams())
}
