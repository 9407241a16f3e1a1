package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DataEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 陌生人消息（免打扰）设置
 */
object DisturbRepository : BaseRepository() {

    interface Service {
        /** params: type；1 接收陌生人消息，0 不接收 */
        @POST("hibi/app/user/disturb/update")
        fun updateDisturbSetting(@Body params: HashMap<String, Any>): Observable<DataEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun updateDisturbSetting(type: Int): Observable<DataEntity> =
        service.updateDisturbSetting(createParams().apply { put("type", type) })
}
