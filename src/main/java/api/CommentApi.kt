package api

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageEntity
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.sdk.network.CustomRetrofitManager
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import t5.BaseRepository

/**
 * 房间消息服务器 (hcsIp:hcsPort of the room): the poll for what is new and the history comments
 */
object CommentApi : BaseRepository() {

    interface Service {
        /** params: vid, lt, aid, cid, gid, hid, cnt: the marks of the last poll */
        @POST("message/poll")
        fun getRequestKey(@Body params: HashMap<String, Any>): Call<ResponseBody>

        /** params: vid, cid */
        @POST("comment/history")
        fun getComments(@Body params: HashMap<String, Any>): Observable<BaseResponse<LiveStudioMessageEntity>>
    }

    private fun service(ip: String, port: String): Service =
        CustomRetrofitManager.getInstance().getRetrofitByAddress(ip, port).create(Service::class.java)

    /**
     * One poll, run on the caller's thread: the raw message JSON since the marks kept in info
     */
    fun getRequestKey(info: LiveStudioMessageProviderInfo): String {
        val params = createParams().apply {
            put("vid", info.vid)
            put("lt", info.lt)
            put("aid", info.aid)
            put("cid", info.cid)
            put("gid", info.gid)
            put("hid", info.hid)
            put("cnt", info.cnt)
        }
        return service(info.ip, info.port).getRequestKey(params).execute().body()?.string() ?: ""
    }

    fun getComments(info: LiveStudioMessageProviderInfo, vid: String?, cid: String?): Observable<BaseResponse<LiveStudioMessageEntity>> =
        service(info.ip, info.port).getComments(createParams().apply {
            put("vid", vid ?: info.vid)
            put("cid", cid ?: "0")
        })
}
