/*
 * Two POST endpoints on the same base URL, each sent a parameter map that starts from
 * BaseRepository's createParams; results come back as RxJava Observables that the caller
 * subscribes to.
 */
package contributor

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.bean.ContributorSettingListEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 贡献榜：用户贡献列表与榜单设置
 */
object ContributorRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/contributor/list")
        fun getContributors(@Body params: HashMap<String, Any>): Observable<ContributorBean>

        @POST("hibi/app/contributor/settings")
        fun contributorSettings(@Body params: HashMap<String, Any>): Observable<ContributorSettingListEntity>
    }

    /**
     * A getter, so every access resolves the base URL again and creates a new Retrofit service
     * proxy instead of caching one.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getContributors(userId: String?): Observable<ContributorBean> =
        service.getContributors(createParams().apply {
            // A null userId leaves the key out of the body instead of sending null.
            userId?.let { put("userId", it) }
        })

    @JvmStatic
    fun contributorSettings(): Observable<ContributorSettingListEntity> =
        service.contributorSettings(createParams())
}
