/*
 * Fetches the message center groups with one POST that carries only the base params from
 * createParams(). The service getter builds a new Retrofit service proxy on every access, using
 * the URL that ServiceUrlBuilder gives for the application context.
 */
package messages

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.bean.message.MessageCenterGroupEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 消息中心的分组（系统消息、新朋友、通知、客服……）
 */
object MessageApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/message/groups")
        fun messageGroups(@Body params: HashMap<String, Any>): Observable<MessageCenterGroupEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun getMessageGroups(): Observable<MessageCenterGroupEntity> = service.messageGroups(createParams())
}
