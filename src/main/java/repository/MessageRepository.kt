/*
 * One delete endpoint. deleteMessage always sends both clearUp and msgId, so msgId goes along even
 * when clearUp is true.
 */
package repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 通知消息的删除：clearUp 为 true 时清空全部，否则删除 id 这一条
 */
object MessageRepository : BaseRepository() {

    interface Service {
        /** params: clearUp, msgId */
        @POST("hibi/app/message/delete")
        fun deleteMessage(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun deleteMessage(clearUp: Boolean, id: Int): Observable<Any> =
        service.deleteMessage(createParams().apply {
            put("clearUp", clearUp)
            put("msgId", id)
        })
}
