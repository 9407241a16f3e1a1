/*
 * Looks up the simple profile of one user by name through a single app-gateway POST, and the
 * Service is created again on each call.
 */
package api

import com.renrovia.network.bean.UserSimpleEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 用户简要信息 (name, nickname, avatar) of one user
 */
object UserApi2 : BaseRepository() {

    interface Service {
        /** params: name */
        @POST("hibi/app/user/simple")
        fun getUserSimpleInfo(@Body params: HashMap<String, Any>): Observable<UserSimpleEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * A null name is sent as an empty string, so the name key is always present.
     */
    fun getUserSimpleInfo(name: String?): Observable<UserSimpleEntity> =
        service.getUserSimpleInfo(createParams().apply { put("name", name ?: "") })
}
