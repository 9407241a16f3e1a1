/*
 * Lists the new-user awards still open and claims them; both are POSTs whose body is only the base
 * map from createParams.
 */
package award

import com.talteren.network.bean.AwardListEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 新人奖励: the awards a new user can still claim, and claiming them
 */
object AwardRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/register/award/list")
        fun getEmptyAwards(@Body params: HashMap<String, Any>): Observable<ArrayList<AwardListEntity>>

        @POST("hibi/app/register/award")
        fun claimNewUserAward(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * A getter, so the service is built anew on each call from the current ServiceUrlBuilder URL.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getEmptyAwards(): Observable<ArrayList<AwardListEntity>> = service.getEmptyAwards(createParams())

    /**
     * The reply is left untyped as Any.
     */
    fun claimNewUserAward(): Observable<Any> = service.claimNewUserAward(createParams())
}
