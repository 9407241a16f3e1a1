/*
 * Wraps the PK endpoints of the app gateway: heartbeat, mode toggle, permission check, random
 * apply and answer, designated invites, revenge, quitting and rules. Most calls send only what
 * createParams() returns. The rest add one key through the params helper, and apply also adds
 * type. Every method except pkHeartbeat has its return type inferred from the Service declaration
 * as Observable<BaseResponse<…>>, so changing a Service return type also changes this object's
 * public API.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.pk.PKPermissionEntity
import com.renrovia.network.bean.pk.PKRulesItemEntity
import com.renrovia.network.bean.pk.PkDesignateAnchorListEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * PK between anchors: random matching, designated invites, revenge, quitting, rules, and the 心跳 of the anchor during a PK
 */
object PKApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/pk/heartbeat")
        fun pkHeartbeat(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: mode */
        @POST("hibi/app/pk/mode/toggle")
        fun toggleMode(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: vid */
        @POST("hibi/app/pk/permission")
        fun checkPermission(@Body params: HashMap<String, Any>): Observable<BaseResponse<PKPermissionEntity>>

        /** params: vid, type */
        @POST("hibi/app/pk/apply")
        fun apply(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/apply/cancel")
        fun applyCancel(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/accept")
        fun accept(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/reject")
        fun reject(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: uid (the anchor invited) */
        @POST("hibi/app/pk/assign/invite")
        fun assignInvite(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: uid */
        @POST("hibi/app/pk/assign/join")
        fun assignJoin(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/assign/quit")
        fun assignQuit(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/assign/accept")
        fun assignAccept(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/assign/reject")
        fun assignReject(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: uid */
        @POST("hibi/app/pk/assign/list")
        fun designateAnchorList(@Body params: HashMap<String, Any>): Observable<BaseResponse<PkDesignateAnchorListEntity>>

        /** params: pkId */
        @POST("hibi/app/pk/enter/success")
        fun enterPkSuccess(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: lost (the anchor lost its stream) */
        @POST("hibi/app/pk/quit")
        fun quitPK(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: pkId */
        @POST("hibi/app/pk/revenge/apply")
        fun revengeApply(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/revenge/accept")
        fun revengeAccept(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/revenge/reject")
        fun revengeReject(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        @POST("hibi/app/pk/rules")
        fun pkRules(@Body params: HashMap<String, Any>): Observable<BaseResponse<ArrayList<PKRulesItemEntity>>>

        @POST("hibi/app/pk/rules/simple")
        fun pkRulesSimple(@Body params: HashMap<String, Any>): Observable<BaseResponse<ArrayList<PKRulesItemEntity>>>
    }

    /**
     * A custom getter, so each call looks up the base URL and creates the Service again.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * With no key, the map is left as createParams() returns it. With a key, a null value is
     * stored as an empty string because the map cannot hold null; for example, params("uid", null)
     * gives uid "" and params("pkId", "88") gives pkId "88".
     */
    private fun params(key: String? = null, value: Any? = null) =
        createParams().apply { if (key != null) put(key, value ?: "") }

    /**
     * Sends only the createParams() entries; the caller decides how often it runs.
     */
    fun pkHeartbeat(): Observable<Any> = service.pkHeartbeat(createParams())

    fun toggleMode(mode: String?) = service.toggleMode(params("mode", mode))

    fun checkPermission(vid: String?) = service.checkPermission(params("vid", vid))

    /**
     * A null vid becomes an empty string, and type is added after it as given.
     */
    fun apply(vid: String?, type: String) = service.apply(params("vid", vid).apply { put("type", type) })

    /**
     * applyCancel, accept and reject carry no keys of their own beyond what createParams() adds.
     */
    fun applyCancel() = service.applyCancel(params())

    fun accept() = service.accept(params())

    fun reject() = service.reject(params())

    /**
     * The invited anchor is named by uid, and a null uid becomes an empty string.
     */
    fun assignInvite(uid: String?) = service.assignInvite(params("uid", uid))

    fun assignJoin(uid: String?) = service.assignJoin(params("uid", uid))

    /**
     * assignQuit, assignAccept and assignReject also send no keys of their own.
     */
    fun assignQuit() = service.assignQuit(params())

    fun assignAccept() = service.assignAccept(params())

    fun assignReject() = service.assignReject(params())

    fun designateAnchorList(uid: String?) = service.designateAnchorList(params("uid", uid))

    /**
     * A null pkId becomes an empty string, as in revengeApply below.
     */
    fun enterPkSuccess(pkId: String?) = service.enterPkSuccess(params("pkId", pkId))

    /**
     * lost is sent only when true: quitPK() sends no lost key at all and quitPK(true) sends lost
     * true, so lost false is never sent.
     */
    fun quitPK(lost: Boolean = false) = service.quitPK(if (lost) params("lost", true) else params())

    fun revengeApply(pkId: String?) = service.revengeApply(params("pkId", pkId))

    /**
     * revengeAccept and revengeReject name no pkId, unlike revengeApply.
     */
    fun revengeAccept() = service.revengeAccept(params())

    fun revengeReject() = service.revengeReject(params())

    /**
     * Both rules calls send no keys of their own and differ only in the endpoint.
     */
    fun pkRules() = service.pkRules(params())

    fun pkRulesSimple() = service.pkRulesSimple(params())
}
