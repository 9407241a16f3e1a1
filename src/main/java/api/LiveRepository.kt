/*
 * Builds the request bodies for preparing a live room, starting and stopping the live, and
 * fetching the RTC sign, then posts each one to the app gateway through a Retrofit Service. Every
 * public method starts from createParams(), adds its own keys and returns the Service's
 * Observable, so the caller handles subscribing and errors.
 */
package api

import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 开播: prepare a room, start and stop the live, the RTC sign of the anchor
 */
object LiveRepository : BaseRepository() {

    interface Service {
        /** params: transform (横屏) */
        @POST("hibi/app/live/prepare")
        fun prepareLive(@Body params: HashMap<String, Any>): Observable<PrepareLiveEntity>

        /** params: vid, title, permission, price, activityId, noticeId, notifyFans, transform */
        @POST("hibi/app/live/start")
        fun startLive(@Body params: HashMap<String, Any>): Observable<StartLiveEntity>

        /** params: vid */
        @POST("hibi/app/live/stop")
        fun stopLive(@Body params: HashMap<String, Any>): Observable<Any>

        @POST("hibi/app/live/trtc/sign")
        fun getTrtcSign(@Body params: HashMap<String, Any>): Observable<TRTCSignEntity>
    }

    /**
     * A getter with no backing field, so every call looks up the base URL again and creates a
     * fresh Service.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Returns the simple class name of this object, which is "LiveRepository".
     */
    fun getTag(): String = LiveRepository::class.java.simpleName

    fun prepareLive(isLiveTransform: Boolean): Observable<PrepareLiveEntity> =
        service.prepareLive(createParams().apply { put("transform", isLiveTransform) })

    fun startLive(
        vid: String?,
        title: String,
        livePermission: LivePermission,
        price: String?,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean
    ): Observable<StartLiveEntity> = service.startLive(createParams().apply {
        // Body values are non-null Any, so a null vid is sent as an empty string, while a null
        // price, activityId or noticeId below just leaves its key out; notifyFans and transform
        // are always sent.
        put("vid", vid ?: "")
        put("title", title)
        put("permission", livePermission.value)
        price?.let { put("price", it) }
        activityId?.let { put("activityId", it) }
        noticeId?.let { put("noticeId", it) }
        put("notifyFans", isNotifyFans)
        put("transform", isLiveTransform)
    })

    fun stopLive(vid: String): Observable<Any> = service.stopLive(createParams().apply { put("vid", vid) })

    /**
     * Sends only the createParams() entries.
     */
    fun getTrtcSign(): Observable<TRTCSignEntity> = service.getTrtcSign(createParams())
}
