/*
 * Lists, adds and removes the anchor's room managers and mutes or unmutes a user. Each is one POST
 * to the app gateway with a params map from createParams(), and the Service is created again on
 * each call from the current URL.
 */
package api

import com.renrovia.network.bean.GuardManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 房管: the room managers of the anchor, set and removed by name
 */
object ManagerApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/live/manager/list")
        fun getManagerList(@Body params: HashMap<String, Any>): Observable<GuardManager>

        /** params: name */
        @POST("hibi/app/live/manager/add")
        fun addManager(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: name */
        @POST("hibi/app/live/manager/remove")
        fun removeManager(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: vid, name, shut（true 禁言，false 解除） */
        @POST("hibi/app/live/manager/shutup")
        fun shutUp(@Body params: HashMap<String, Any>): Observable<Any>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * JvmStatic lets Java callers write ManagerApi.getManagerList() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getManagerList(): Observable<GuardManager> = service.getManagerList(createParams())

    /**
     * A null name is sent as an empty string rather than left out, here and in removeManager.
     */
    @JvmStatic
    fun addManager(name: String?): Observable<Any> = service.addManager(createParams().apply { put("name", name ?: "") })

    @JvmStatic
    fun removeManager(name: String?): Observable<Any> = service.removeManager(createParams().apply { put("name", name ?: "") })

    /**
     * A null vid or name becomes an empty string, so vid, name and shut are always all sent.
     */
    @JvmStatic
    fun shutUp(vid: String?, name: String?, shut: Boolean): Observable<Any> =
        service.shutUp(createParams().apply { put("vid", vid ?: ""); put("name", name ?: ""); put("shut", shut) })
}
