/*
 * Wraps the report endpoints. Each public function builds a body map starting from createParams(),
 * adds only the arguments it was given, and returns the Retrofit Observable without choosing
 * schedulers. The caller subscribes and picks the threads.
 */
package report

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.ReportOptionsEntity
import com.talteren.network.response.ReportReason
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 举报：举报理由列表，举报用户与举报视频
 */
object ReportRepository : BaseRepository() {

    /**
     * Every endpoint is a POST with a JSON map body. reportOptions and reportDiscover return their
     * types unwrapped, while the other three return a BaseResponse wrapper.
     */
    interface Service {
        @POST("hibi/app/report/reasons")
        fun userReportReasons(@Body params: HashMap<String, Any>): Observable<BaseResponse<ReportReason?>>

        /** params: name（被举报用户）, reason */
        @POST("hibi/app/report/user")
        fun reportUser(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any?>>

        /** params: recordId（视频）, reason */
        @POST("hibi/app/report/video")
        fun reportVideo(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any?>>

        /** 动态的举报理由 */
        @POST("hibi/app/report/options")
        fun reportOptions(@Body params: HashMap<String, Any>): Observable<ReportOptionsEntity>

        /** params: name（动态作者）, reason, tid（动态） */
        @POST("hibi/app/report/discover")
        fun reportDiscover(@Body params: HashMap<String, Any>): Observable<Any>
    }

    /**
     * This is a custom getter, so each access builds the base URL and creates a new service proxy.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Posts only the createParams() map, with no extra keys.
     */
    fun userReportReasons(): Observable<BaseResponse<ReportReason?>> = service.userReportReasons(createParams())

    fun reportUser(name: String?, reason: String?): Observable<BaseResponse<Any?>> =
        service.reportUser(createParams().apply {
            // A null argument leaves its key out of the body, instead of sending an empty value.
            name?.let { put("name", it) }
            reason?.let { put("reason", it) }
        })

    fun reportVideo(recordId: String?, reason: String?): Observable<BaseResponse<Any?>> =
        service.reportVideo(createParams().apply {
            recordId?.let { put("recordId", it) }
            reason?.let { put("reason", it) }
        })

    fun getReportOptions(): Observable<ReportOptionsEntity> = service.reportOptions(createParams())

    /**
     * Posts to the discover endpoint. Any of name, reason and tid that is null is left out.
     */
    fun report(name: String?, reason: String?, tid: String?): Observable<Any> =
        service.reportDiscover(createParams().apply {
            name?.let { put("name", it) }
            reason?.let { put("reason", it) }
            tid?.let { put("tid", it) }
        })
}
