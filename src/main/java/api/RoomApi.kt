/*
 * Reads an anchor's room info and grabs a seat in that room, each with one POST to the app
 * gateway. All arguments are non-null, so every key is always sent, and the anchor always goes
 * under the key name.
 */
package api

import com.lorvedor.sdk.network.response.BaseResponse
import com.valvivio.video.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 房间: the room of an anchor and its seats
 */
object RoomApi : BaseRepository() {

    interface Service {
        /** params: name (主播), botId */
        @POST("hibi/app/room/info")
        fun getRoomInfo(@Body params: HashMap<String, Any>): Observable<BaseResponse<RoomInfoEntity>>

        /** params: name (主播), target, index (座位), payType */
        @POST("hibi/app/room/seat/grab")
        fun grabSeat(@Body params: HashMap<String, Any>): Observable<BaseResponse<SeatInfoEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Both values are non-null, so the map gets name and botId on every call.
     */
    fun getRoomInfo(anchorId: String, botId: String): Observable<BaseResponse<RoomInfoEntity>> =
        service.getRoomInfo(createParams().apply { put("name", anchorId); put("botId", botId) })

    fun grabSeat(anchorId: String, grabTargetId: String, index: Int, payType: Int): Observable<BaseResponse<SeatInfoEntity>> =
        service.grabSeat(createParams().apply {
            put("name", anchorId)
            put("target", grabTargetId)
            // index and payType stay Ints in the body rather than strings; for example,
            // grabSeat(a, t, 2, 1) sends index 2 and payType 1.
            put("index", index)
            put("payType", payType)
        })
}
