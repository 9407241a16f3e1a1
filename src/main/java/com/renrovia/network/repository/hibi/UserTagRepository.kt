/*
 * Each method builds its POST body from createParams, adding tagId or tag when it takes one, and
 * returns the Observable of the matching Service call. The list, count and detail calls parse into
 * UserTagDataEntity, while submit returns Any.
 */
package com.renrovia.network.repository.hibi

import com.renrovia.network.bean.UserTagDataEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 兴趣标签: the tags to pick from, those of a user, and the tag the user submits
 */
object UserTagRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/user/tag/list")
        fun fetchTagList(@Body params: HashMap<String, Any>): Observable<UserTagDataEntity>

        @POST("hibi/app/user/tag/count")
        fun fetchTagCount(@Body params: HashMap<String, Any>): Observable<UserTagDataEntity>

        /** params: tagId */
        @POST("hibi/app/user/tag/detail")
        fun fetchTagDetail(@Body params: HashMap<String, Any>): Observable<UserTagDataEntity>

        /** params: tag (选中的标签) */
        @POST("hibi/app/user/tag/submit")
        fun submitTag(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * The getter runs on every access, so each request resolves the base url through
     * ServiceUrlBuilder and creates the Service afresh.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun fetchTagList(): Observable<UserTagDataEntity> = service.fetchTagList(createParams())

    fun fetchTagCount(): Observable<UserTagDataEntity> = service.fetchTagCount(createParams())

    /**
     * tagId is non-null here, so it goes into the map as given, with no empty-string fallback.
     */
    fun fetchTagDetail(tagId: String): Observable<UserTagDataEntity> =
        service.fetchTagDetail(createParams().apply { put("tagId", tagId) })

    fun submitTag(tag: String): Observable<Any> = service.submitTag(createParams().apply { put("tag", tag) })
}
