/*
 * Fetches one page of a user's gift records. The body carries name, start and count, and the
 * Observable is returned without schedulers.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.UserGiftRecordEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 用户中心：收到的礼物记录
 */
object UserCenterRepository : BaseRepository() {

    interface Service {
        /** params: name, start, count */
        @POST("hibi/app/user/gift/records")
        fun getGiftRecords(@Body params: HashMap<String, Any>): Observable<BaseResponse<ArrayList<UserGiftRecordEntity>>>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /** name 收到的礼物，按送礼人与礼物合并计数，从 start 起 count 条 */
    fun getGiftRecords(name: String?, start: Int, count: Int): Observable<BaseResponse<ArrayList<UserGiftRecordEntity>>> =
        service.getGiftRecords(createParams().apply {
            // A null name is sent as "". start and count are always sent.
            put("name", name ?: "")
            put("start", start)
            put("count", count)
        })
}
