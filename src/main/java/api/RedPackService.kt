/*
 * Opens a room red envelope through one POST to the app gateway. Unlike the other repositories
 * here, it is a class with a private constructor and is reached only through its lazily created
 * instance.
 */
package api

import com.talteren.network.bean.PopularRedPackUser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 房间红包: grab a red envelope of the room
 */
class RedPackService private constructor() : BaseRepository() {

    interface Service {
        /** params: id (红包), token */
        @POST("hibi/app/redpack/open")
        fun openRedPack(@Body params: HashMap<String, Any>): Observable<PopularRedPackUser>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun openRedPack(redPackId: String?, token: String?): Observable<PopularRedPackUser> =
        service.openRedPack(createParams().apply {
            // A null id is sent as an empty string, while a null token leaves its key out.
            put("id", redPackId ?: "")
            token?.let { put("token", it) }
        })

    companion object {
        // Created on first access; Kotlin's lazy is synchronized by default, so concurrent first
        // calls still get the same single instance.
        val instance: RedPackService by lazy { RedPackService() }
    }
}
