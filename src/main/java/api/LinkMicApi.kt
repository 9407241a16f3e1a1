/*
 * Sends the link-mic heartbeat through a Service proxy built on each access. The answer is an
 * untyped Any.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 连麦心跳 of the viewer on the mic or in its queue
 */
object LinkMicApi : BaseRepository() {

    interface Service {
        /** params: chat (连麦中), wait (排队中) */
        @POST("hibi/app/mic/heartbeat")
        fun linkMicHeartbeat(@Body params: HashMap<String, Any>): Observable<Any>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Both flags are always sent as booleans. For example, a viewer on the mic and not queued
     * sends chat true and wait false.
     */
    fun linkMicHeartbeat(isMicChat: Boolean, isMicWait: Boolean): Observable<Any> =
        service.linkMicHeartbeat(createParams().apply { put("chat", isMicChat); put("wait", isMicWait) })
}
