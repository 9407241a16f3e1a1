/*
 * Posts a room mini-game result through one endpoint and returns the Retrofit Observable without
 * setting any schedulers.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.SendPlayingEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间小游戏（猜拳、骰子）：把结果发到房间
 */
object PlayingRepository : BaseRepository() {

    interface Service {
        /** params: vid, type（1 猜拳，2 骰子）, value（结果） */
        @POST("hibi/app/live/playing/send")
        fun sendPlaying(@Body params: HashMap<String, Any>): Observable<SendPlayingEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * vid is omitted when null, while type and value are always sent; per the Service note type 1
     * is rock-paper-scissors and 2 is dice.
     */
    fun sendPlaying(vid: String?, type: Int, value: Int): Observable<SendPlayingEntity> =
        service.sendPlaying(createParams().apply {
            vid?.let { put("vid", it) }
            put("type", type)
            put("value", value)
        })
}
