/*
 * Wraps live endpoints: the auth check, the hour rank, the weekly gifts and the heartbeat. Each
 * method builds its body from createParams and returns the Retrofit Observable from a Service
 * proxy made again on every access. Null strings are sent as "" rather than dropped.
 */
package api

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.renrovia.network.bean.GiftWeeklyEntity
import com.renrovia.network.bean.LiveAuthEntity
import com.renrovia.network.repository.enums.CheckLiveAuthType
import com.talteren.network.bean.HourRank
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播: auth to go live, heartbeats of the anchor, the hour rank and the weekly gifts of a room
 */
object LiveApi : BaseRepository() {

    interface Service {
        /** params: type (CheckLiveAuthType) */
        @POST("hibi/app/live/auth/check")
        fun checkLiveAuth(@Body params: HashMap<String, Any>): Observable<LiveAuthEntity>

        /** params: vid */
        @POST("hibi/app/live/rank/hour")
        fun getAuthorHourRank(@Body params: HashMap<String, Any>): Observable<HourRank>

        /** params: name (主播) */
        @POST("hibi/app/live/gift/weekly")
        fun getGiftWeekly(@Body params: HashMap<String, Any>): Observable<GiftWeeklyEntity>

        /** params: vid, status */
        @POST("hibi/app/live/heartbeat")
        fun liveHeartbeat(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * No backing field, so the base URL is taken from ServiceUrlBuilder on each call.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Sends the enum's type value, not its name.
     */
    fun checkLiveAuth(type: CheckLiveAuthType): Observable<LiveAuthEntity> =
        service.checkLiveAuth(createParams().apply { put("type", type.type) })

    /**
     * The room id goes under the key vid, and null becomes "".
     */
    fun getAuthorHourRank(roomId: String?): Observable<HourRank> =
        service.getAuthorHourRank(createParams().apply { put("vid", roomId ?: "") })

    /**
     * The target id goes under the key name, and null becomes "".
     */
    fun getGiftWeekly(targetId: String?): Observable<GiftWeeklyEntity> =
        service.getGiftWeekly(createParams().apply { put("name", targetId ?: "") })

    /**
     * status is sent as the enum constant's name, not its ordinal, so renaming a LiveStatus
     * constant changes the string the server receives.
     */
    fun liveHeartbeat(vid: String, status: LiveStatus): Observable<Any> =
        service.liveHeartbeat(createParams().apply { put("vid", vid); put("status", status.name) })
}
