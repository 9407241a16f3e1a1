/*
 * Maps stranger-message and accost actions onto four POST endpoints, each body built from
 * createParams(). The setting and pattern lists take an Int type, the online-user list adds
 * nothing, and accost sends a names string plus an optional pattern id.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.AccostPatterEntity
import com.renrovia.network.bean.AccostUserInfoEntity
import com.renrovia.network.bean.DataEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 陌生人消息（免打扰）设置，搭讪：在线用户、搭讪话术与批量搭讪
 */
object DisturbRepository : BaseRepository() {

    interface Service {
        /** params: type；1 接收陌生人消息，0 不接收 */
        @POST("hibi/app/user/disturb/update")
        fun updateDisturbSetting(@Body params: HashMap<String, Any>): Observable<DataEntity>

        @POST("hibi/app/disturb/online/users")
        fun getOnlineUsers(@Body params: HashMap<String, Any>): Observable<ArrayList<AccostUserInfoEntity>>

        /** params: type；话术类别 */
        @POST("hibi/app/disturb/patter/list")
        fun getPatterList(@Body params: HashMap<String, Any>): Observable<ArrayList<AccostPatterEntity>>

        /** params: names（逗号分隔）, patterId */
        @POST("hibi/app/disturb/accost")
        fun accost(@Body params: HashMap<String, Any>): Observable<DataEntity>
    }

    /**
     * Re-creates the Service from EVBaseNetworkClient's Retrofit on each access.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * type is sent as given; the Service note reads 1 as accept stranger messages and 0 as refuse,
     * and nothing here limits it to those.
     */
    fun updateDisturbSetting(type: Int): Observable<DataEntity> =
        service.updateDisturbSetting(createParams().apply { put("type", type) })

    fun getOnlineUsers(): Observable<ArrayList<AccostUserInfoEntity>> = service.getOnlineUsers(createParams())

    fun getPatterList(type: Int): Observable<ArrayList<AccostPatterEntity>> =
        service.getPatterList(createParams().apply { put("type", type) })

    /**
     * names is sent exactly as passed, so callers join users with commas first; a null patterId is
     * omitted rather than sent as null.
     */
    fun accost(names: String, patterId: Any?): Observable<DataEntity> =
        service.accost(createParams().apply {
            put("names", names)
            patterId?.let { put("patterId", it) }
        })
}
