package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PackageToolEntity
import com.talteren.network.bean.RecommendComment
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 弹幕与世界喇叭: a barrage over a room (paid with a danmaku card or coins), a world loudspeaker
 * message to every room (paid with a loudspeaker from the backpack), the loudspeakers left and the
 * preset comments of the input panel.
 */
object DanmakuApi : BaseRepository() {

    interface Service {
        /** params: vid, content */
        @POST("hibi/app/live/barrage/send")
        fun sendBarrage(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** params: content */
        @POST("hibi/app/live/loudspeaker/send")
        fun sendWorldLoudspeaker(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

        /** the world loudspeakers in the caller's backpack */
        @POST("hibi/app/live/loudspeaker/tool")
        fun getLoudspeakerTool(@Body params: HashMap<String, Any>): Observable<BaseResponse<PackageToolEntity>>

        @POST("hibi/app/live/comment/recommend")
        fun getRecommendComments(@Body params: HashMap<String, Any>): Observable<BaseResponse<ArrayList<RecommendComment>>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun sendBarrage(vid: String, content: String): Observable<BaseResponse<Any>> =
        service.sendBarrage(createParams().apply {
            put("vid", vid)
            put("content", content)
        })

    fun sendWorldLoudspeaker(content: String): Observable<BaseResponse<Any>> =
        service.sendWorldLoudspeaker(createParams().apply { put("content", content) })

    fun getLoudspeakerTool(): Observable<BaseResponse<PackageToolEntity>> = service.getLoudspeakerTool(createParams())

    fun getRecommendComments(): Observable<BaseResponse<ArrayList<RecommendComment>>> =
        service.getRecommendComments(createParams())
}
