/*
 * Fetches a live room's current info with one POST and hands the answer back on the Android main
 * thread, so subscribers can update views directly.
 */
package com.renrovia.network.repository.hibi

import com.renrovia.network.bean.LivingInfoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间的实时信息 (likes, hot card); the answer comes on the main thread
 */
object LivingRepository : BaseRepository() {

    interface Service {
        /** params: name (主播), vid */
        @POST("hibi/app/live/living/info")
        fun fetchLivingInfo(@Body params: HashMap<String, Any>): Observable<LivingInfoData>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Null ids go out as empty strings rather than being omitted, so name and vid are always
     * present; the request runs on Schedulers.io() and results are observed on the main thread.
     */
    fun fetchLivingInfo(anchorId: String?, roomId: String?): Observable<LivingInfoData> =
        service.fetchLivingInfo(createParams().apply {
            put("name", anchorId ?: "")
            put("vid", roomId ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
