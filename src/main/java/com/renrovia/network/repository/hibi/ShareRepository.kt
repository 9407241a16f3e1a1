/*
 * Wraps the daily task endpoints in one object. Each public method takes the map createParams
 * returns, adds at most one field, and sends it as the POST body through the matching Service
 * method. Nothing is cached: the caller gets the Observable Retrofit returns for that request.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SignInListEntity
import com.renrovia.network.bean.SignInRewardEntity
import com.renrovia.network.bean.TaskInfoEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 每日签到、任务与分享上报
 */
object ShareRepository : BaseRepository() {

    interface Service {
        /** params: day；返回签到奖励 */
        @POST("hibi/app/task/signin")
        fun signIn(@Body params: HashMap<String, Any>): Observable<ArrayList<SignInRewardEntity>>

        @POST("hibi/app/task/signin/list")
        fun signInList(@Body params: HashMap<String, Any>): Observable<SignInListEntity>

        @POST("hibi/app/task/info")
        fun taskInfo(@Body params: HashMap<String, Any>): Observable<TaskInfoEntity>

        /** params: period；领取小时宝箱 */
        @POST("hibi/app/task/hourbox")
        fun claimHourBox(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: action；完成一项任务 */
        @POST("hibi/app/task/action")
        fun getTask(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/share/report")
        fun reportShare(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * This is a getter, not a stored value. Each access builds the base url from ServiceUrlBuilder
     * again and creates a Service from the Retrofit that getRetrofitWithCheck returns for it.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun signIn(day: Int): Observable<ArrayList<SignInRewardEntity>> =
        service.signIn(createParams().apply { put("day", day) })

    fun signInList(): Observable<SignInListEntity> = service.signInList(createParams())

    fun taskInfo(): Observable<TaskInfoEntity> = service.taskInfo(createParams())

    /**
     * The body map takes only non-null values, so a null period is sent as an empty string.
     * getTask below does the same for action.
     */
    fun claimHourBox(period: String?): Observable<Any> =
        service.claimHourBox(createParams().apply { put("period", period ?: "") })

    fun getTask(action: String?): Observable<Any> =
        service.getTask(createParams().apply { put("action", action ?: "") })

    fun reportShare(): Observable<Any> = service.reportShare(createParams())
}
