/*
 * Lists, sets as default and deletes personal images. Each public method builds its body map and
 * returns the Observable from a Service proxy that is recreated on each access to service.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.PersonalImageArrayEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 个人形象照
 */
object ImageApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/user/image/list")
        fun list(@Body params: HashMap<String, Any>): Observable<PersonalImageArrayEntity>

        @POST("hibi/app/user/image/default")
        fun setDefault(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/user/image/delete")
        fun delete(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * A getter with no backing field, so each call asks for a Retrofit on the current
     * ServiceUrlBuilder URL.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * name is dropped when null, while start and count are always put.
     */
    @JvmStatic
    fun list(name: String?, start: Int, count: Int): Observable<PersonalImageArrayEntity> =
        service.list(createParams().apply {
            name?.let { put("name", it) }
            put("start", start)
            put("count", count)
        })

    /**
     * imageId is put as the object given, with no toString. A null id sends no imageId key at all,
     * unlike AvatarApi, which sends "".
     */
    @JvmStatic
    fun setDefault(imageId: Any?): Observable<Any> =
        service.setDefault(createParams().apply {
            imageId?.let { put("imageId", it) }
        })

    /**
     * Same rule as setDefault: a null id leaves the key out.
     */
    @JvmStatic
    fun delete(imageId: Any?): Observable<Any> =
        service.delete(createParams().apply {
            imageId?.let { put("imageId", it) }
        })
}
