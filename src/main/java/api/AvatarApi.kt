/*
 * Wraps the avatar endpoints. Each public method builds its body from createParams plus its own
 * keys, then returns the Retrofit Observable from a Service proxy unchanged. Nothing is cached or
 * retried here, so errors reach the subscriber as they come.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.TypeImageInfo
import com.talteren.network.bean.PageBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 头像：提交新头像 (待审核)、历史头像列表、删除与应用
 */
object AvatarApi : BaseRepository() {

    /**
     * Paths here are resolved against the base URL that the service getter passes to
     * getRetrofitWithCheck.
     */
    interface Service {
        /** params: avatar (已上传的地址) */
        @POST("hibi/app/avatar/submit")
        fun submitAvatar(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: start, count */
        @POST("hibi/app/avatar/list")
        fun getAvatarPage(@Body params: HashMap<String, Any>): Observable<PageBean<TypeImageInfo>>

        /** params: id */
        @POST("hibi/app/avatar/delete")
        fun deleteAvatar(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: type, id */
        @POST("hibi/app/avatar/apply")
        fun applyAvatar(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * A getter with no backing field: every access asks EVBaseNetworkClient for a Retrofit on the
     * URL ServiceUrlBuilder builds at that moment, and creates a new proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * A null avatar is sent as an empty string rather than left out of the map.
     */
    fun submitAvatar(avatar: String?): Observable<Any> =
        service.submitAvatar(createParams().apply { put("avatar", avatar ?: "") })

    /**
     * start and count are sent as given. getAvatarList below asks for start 0, count 10.
     */
    fun getAvatarPage(start: Int, count: Int): Observable<PageBean<TypeImageInfo>> =
        service.getAvatarPage(createParams().apply {
            put("start", start)
            put("count", count)
        })

    /** 第一页 */
    fun getAvatarList(): Observable<PageBean<TypeImageInfo>> = getAvatarPage(0, 10)

    /**
     * The id may be of any type and is sent as its string. For example, 42 goes as "42" and null
     * goes as "".
     */
    fun deleteAvatar(id: Any?): Observable<Any> =
        service.deleteAvatar(createParams().apply { put("id", id?.toString() ?: "") })

    /**
     * Both values go through toString, and null becomes "". For example, applyAvatar(1, null)
     * sends type "1" and id "".
     */
    fun applyAvatar(type: Any?, id: Any?): Observable<Any> =
        service.applyAvatar(createParams().apply {
            put("type", type?.toString() ?: "")
            put("id", id?.toString() ?: "")
        })
}
