package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.ContributorBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间：在线观众列表
 */
object HibiRepository : BaseRepository() {

    interface Service {
        /** params: name（主播）, vid（直播间） */
        @POST("hibi/app/live/watcher/list")
        fun getRoomWatchers(@Body params: HashMap<String, Any>): Observable<ContributorBean>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getRoomWatchers(anchorId: String?, roomId: String?): Observable<ContributorBean> =
        service.getRoomWatchers(createParams().apply {
            anchorId?.let { put("name", it) }
            roomId?.let { put("vid", it) }
        })
}
