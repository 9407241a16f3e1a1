/*
 * Fetches the home-page activity popup from one POST endpoint, sending only the base map from
 * createParams() and returning the Retrofit Observable as is.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.HomePageActiveEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 首页活动弹框
 */
object HomePageRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/notification/info")
        fun activityInfo(@Body params: HashMap<String, Any>): Observable<HomePageActiveEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * The Service getter builds the Retrofit service anew on each call here.
     */
    fun getActivityInfo(): Observable<HomePageActiveEntity> = service.activityInfo(createParams())
}
