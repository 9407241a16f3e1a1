/*
 * Turns 1-to-1 call signalling and random matching into POST requests; each method builds a body
 * and returns the Retrofit Observable untouched. Most call methods share callParams, which adds
 * name and channelId only when non-null, so one helper serves calls that know the peer, the
 * channel or both. No call state is kept here, so the order of check, send, accept, heartbeat and
 * hangup is up to callers. Many endpoints answer Observable<Any>, giving callers an untyped body.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SoloCallCompleteInfoEntity
import com.renrovia.network.bean.SoloCallInInfoEntity
import com.renrovia.network.bean.SoloCheckEntity
import com.renrovia.network.bean.SoloMatchEntity
import com.renrovia.network.bean.SoloMatchImInfoEntity
import com.renrovia.network.bean.SoloSendCallEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 1 对 1 通话信令（呼叫、接听、拒接、取消、挂断、心跳）与随机匹配
 */
object ImRepository : BaseRepository() {

    /**
     * Type codes from the notes travel as strings, since checkCall and soloMatch take type as a
     * String.
     */
    interface Service {
        /** params: name（对方）, type；1 视频，2 语音 */
        @POST("hibi/app/call/check")
        fun checkCall(@Body params: HashMap<String, Any>): Observable<SoloCheckEntity>

        /** params: name, channelId */
        @POST("hibi/app/call/send")
        fun sendCall(@Body params: HashMap<String, Any>): Observable<SoloSendCallEntity>

        @POST("hibi/app/call/notify")
        fun notifyCall(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/call/cancel")
        fun cancelCall(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/call/info")
        fun getCallInInfo(@Body params: HashMap<String, Any>): Observable<SoloCallInInfoEntity>

        @POST("hibi/app/call/accept")
        fun acceptCall(@Body params: HashMap<String, Any>): Observable<SoloSendCallEntity>

        @POST("hibi/app/call/reject")
        fun rejectCall(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/call/hangup")
        fun hangUp(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: channelId, reason；通话异常结束（断网、对方掉线、加入频道失败） */
        @POST("hibi/app/call/end")
        fun endCall(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: channelId；上报已加入通话频道 */
        @POST("hibi/app/call/join")
        fun joinChannel(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/call/status")
        fun getCallStatus(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/call/heartbeat")
        fun heartbeat(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: name, channelId, reason */
        @POST("hibi/app/call/report")
        fun reportCall(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: ignore（今日不再提醒：1 是，2 否）, callType */
        @POST("hibi/app/call/disturb")
        fun soloDisturbing(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: channelId；通话结束后的时长与收支 */
        @POST("hibi/app/call/complete/info")
        fun getSoloCallCompleteInfo(@Body params: HashMap<String, Any>): Observable<SoloCallCompleteInfoEntity>

        /** params: type；1 视频，2 语音，3 聊天 */
        @POST("hibi/app/solo/match")
        fun soloMatch(@Body params: HashMap<String, Any>): Observable<SoloMatchEntity>

        /** params: matchId（可无）；通话卡与每分钟价格 */
        @POST("hibi/app/solo/match/info")
        fun getSoloMatchImInfo(@Body params: HashMap<String, Any>): Observable<SoloMatchImInfoEntity>
    }

    /**
     * Re-created through EVBaseNetworkClient on every access.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * A null name or channelId is left out instead of sent as null; e.g. callParams(null, "c1")
     * gives the base map plus channelId=c1 only.
     */
    private fun callParams(name: String?, channelId: String?) = createParams().apply {
        name?.let { put("name", it) }
        channelId?.let { put("channelId", it) }
    }

    /**
     * Passes null for channelId, so the check carries only the peer name and type.
     */
    fun checkCall(name: String?, type: String): Observable<SoloCheckEntity> =
        service.checkCall(callParams(name, null).apply { put("type", type) })

    fun sendCall(name: String?, channelId: String?): Observable<SoloSendCallEntity> =
        service.sendCall(callParams(name, channelId))

    fun notifyCall(name: String?, channelId: String?): Observable<Any> = service.notifyCall(callParams(name, channelId))

    fun cancelCall(name: String?, channelId: String?): Observable<Any> = service.cancelCall(callParams(name, channelId))

    fun getCallInInfo(name: String?, channelId: String?): Observable<SoloCallInInfoEntity> =
        service.getCallInInfo(callParams(name, channelId))

    /**
     * Answers with the same SoloSendCallEntity type as sendCall.
     */
    fun acceptCall(name: String?, channelId: String?): Observable<SoloSendCallEntity> =
        service.acceptCall(callParams(name, channelId))

    fun rejectCall(name: String?, channelId: String?): Observable<Any> = service.rejectCall(callParams(name, channelId))

    fun hangUp(name: String?, channelId: String?): Observable<Any> = service.hangUp(callParams(name, channelId))

    /**
     * reason is added only when non-null, after name and channelId; reportCall builds its body the
     * same way.
     */
    fun endCall(name: String?, channelId: String?, reason: String?): Observable<Any> =
        service.endCall(callParams(name, channelId).apply { reason?.let { put("reason", it) } })

    /**
     * Only the channel is sent; no name.
     */
    fun joinChannel(channelId: String?): Observable<Any> = service.joinChannel(callParams(null, channelId))

    /**
     * Only the peer name is sent; no channel.
     */
    fun getCallStatus(name: String?): Observable<Any> = service.getCallStatus(callParams(name, null))

    /**
     * Sends the base map alone, with no name or channel.
     */
    fun heartbeat(): Observable<Any> = service.heartbeat(createParams())

    fun reportCall(name: String?, channelId: String?, reason: String?): Observable<Any> =
        service.reportCall(callParams(name, channelId).apply { reason?.let { put("reason", it) } })

    /**
     * Both keys are optional; per the Service note ignore uses 1 for no more reminders today and 2
     * for keep reminding.
     */
    fun soloDisturbing(ignore: String?, callType: String?): Observable<Any> =
        service.soloDisturbing(createParams().apply {
            ignore?.let { put("ignore", it) }
            callType?.let { put("callType", it) }
        })

    fun getSoloCallCompleteInfo(channelId: String?): Observable<SoloCallCompleteInfoEntity> =
        service.getSoloCallCompleteInfo(callParams(null, channelId))

    /**
     * type is always sent; the note lists 1 video, 2 voice, 3 chat.
     */
    fun soloMatch(type: String): Observable<SoloMatchEntity> =
        service.soloMatch(createParams().apply { put("type", type) })

    /**
     * matchId defaults to null, in which case the key is omitted and the body is the base map
     * alone.
     */
    fun getSoloMatchImInfo(matchId: String? = null): Observable<SoloMatchImInfoEntity> =
        service.getSoloMatchImInfo(createParams().apply { matchId?.let { put("matchId", it) } })
}
