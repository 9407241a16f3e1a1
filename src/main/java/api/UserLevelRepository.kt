/*
 * Fetches the user level through one app-gateway POST whose body holds only the createParams()
 * entries, and the Service is rebuilt on each call from the current URL.
 */
package api

import com.talteren.network.bean.UserLevelEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 用户等级 of the signed-in user
 */
object UserLevelRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/user/level")
        fun get(@Body params: HashMap<String, Any>): Observable<UserLevelEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Takes no arguments, so the request names no user.
     */
    fun get(): Observable<UserLevelEntity> = service.get(createParams())
}
