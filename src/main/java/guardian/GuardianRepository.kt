/*
 * Fetches, page by page, the users guarded by a given user. The service property builds the
 * Retrofit service anew on every access, and getGuardUsers posts a map from createParams holding
 * the user id, start and count.
 */
package guardian

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.GuardUserInfoArrayEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 我守护的人
 */
object GuardianRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/guardian/users")
        fun getGuardUsers(@Body params: HashMap<String, Any>): Observable<GuardUserInfoArrayEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getGuardUsers(userId: String?, start: Int, count: Int): Observable<GuardUserInfoArrayEntity> =
        service.getGuardUsers(createParams().apply {
            // A null userId leaves the key out of the body rather than sending null.
            userId?.let { put("userId", it) }
            put("start", start)
            put("count", count)
        })
}
