/*
 * Wraps the link-mic endpoints of the app gateway, and each returns a Maybe of BaseResponse rather
 * than an Observable. Every request starts from the shared params helper, which always sets vid
 * and adds mid only when one is given. micChoose then adds name and micStartConfirm adds type on
 * top of that map.
 */
package api

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Maybe
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 连麦: apply, cancel, choose, confirm and stop a link-mic of a room
 */
object MicApi : BaseRepository() {

    interface Service {
        /** params: vid */
        @POST("hibi/app/mic/apply")
        fun micApply(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>

        /** params: vid */
        @POST("hibi/app/mic/cancel")
        fun micCancel(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>

        /** params: vid, name (被选中的观众) */
        @POST("hibi/app/mic/choose")
        fun micChoose(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>

        /** params: vid, mid */
        @POST("hibi/app/mic/stop")
        fun micStop(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>

        /** params: vid, mid, type (语音/视频) */
        @POST("hibi/app/mic/start/confirm")
        fun micStartConfirm(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>

        /** params: vid, mid */
        @POST("hibi/app/mic/user/confirm")
        fun micUserConfirm(@Body params: HashMap<String, Any>): Maybe<BaseResponse<Any>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * vid falls back to an empty string so its key is always present, while a null mid leaves its
     * key out; params("12", null) gives vid "12" and no mid, and params(null, "7") gives vid ""
     * and mid "7".
     */
    private fun params(vid: String?, mid: String? = null) = createParams().apply {
        put("vid", vid ?: "")
        mid?.let { put("mid", it) }
    }

    fun micApply(vid: String?): Maybe<BaseResponse<Any>> = service.micApply(params(vid))

    fun micCancel(vid: String?): Maybe<BaseResponse<Any>> = service.micCancel(params(vid))

    /**
     * name is added after vid, and a null name is sent as an empty string.
     */
    fun micChoose(vid: String?, name: String?): Maybe<BaseResponse<Any>> =
        service.micChoose(params(vid).apply { put("name", name ?: "") })

    fun micStop(vid: String?, mid: String?): Maybe<BaseResponse<Any>> = service.micStop(params(vid, mid))

    /**
     * Follows the same vid and mid rules as params, plus type as given.
     */
    fun micStartConfirm(vid: String?, mid: String?, type: String): Maybe<BaseResponse<Any>> =
        service.micStartConfirm(params(vid, mid).apply { put("type", type) })

    fun micUserConfirm(vid: String?, mid: String?): Maybe<BaseResponse<Any>> = service.micUserConfirm(params(vid, mid))
}
