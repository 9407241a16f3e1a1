/*
 * Sends room requests (a comment, leaving the room, the watcher's video status) to the message
 * server named by a LiveStudioMessageSenderInfo, not to the app gateway. Each call builds its
 * Retrofit from that info's ip and port, so one method can reach a different server for each room.
 */
package api

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.sdk.network.CustomRetrofitManager
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import t5.BaseRepository

/**
 * 房间消息服务器: send a comment, leave the room, report the video status of the watcher
 */
object LiveStudioMessageApi : BaseRepository() {

    interface Service {
        /** params: vid, content, type (发送者类型), roomId, nickname */
        @POST("comment/send")
        fun sendMessage(@Body params: HashMap<String, Any>): Observable<LiveStudioMessageInfo>

        /** params: vid */
        @POST("room/leave")
        fun leave(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: vid, status, active */
        @POST("video/status")
        fun updateVideoStatus(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * Rebuilt on every call, and the host comes only from info.ip and info.port.
     */
    private fun service(info: LiveStudioMessageSenderInfo): Service =
        CustomRetrofitManager.getInstance().getRetrofitByAddress(info.ip, info.port).create(Service::class.java)

    fun sendMessage(
        info: LiveStudioMessageSenderInfo,
        text: String,
        senderType: String?,
        roomId: String?,
        nickName: String?
    ): Observable<LiveStudioMessageInfo> = service(info).sendMessage(createParams().apply {
        // Here the vid comes from the sender info, while leave and updateVideoStatus take it as a
        // separate argument; a null type, roomId or nickname leaves its key out.
        put("vid", info.vid)
        put("content", text)
        senderType?.let { put("type", it) }
        roomId?.let { put("roomId", it) }
        nickName?.let { put("nickname", it) }
    })

    fun leave(info: LiveStudioMessageSenderInfo, vid: String): Observable<Any> =
        service(info).leave(createParams().apply { put("vid", vid) })

    fun updateVideoStatus(info: LiveStudioMessageSenderInfo, vid: String, status: String?, isActive: Boolean): Observable<Any> =
        service(info).updateVideoStatus(createParams().apply {
            put("vid", vid)
            // A null status is sent as an empty string, so all three keys are always present.
            put("status", status ?: "")
            put("active", isActive)
        })
}
