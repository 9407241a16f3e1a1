/*
 * Reads the anchor's task info and task list from the app gateway. getAnchorTask forwards to
 * getAnchorTaskInfo, so both send the same request and stay in step if the endpoint changes.
 */
package api

import com.renrovia.network.bean.AnchorTaskEntity
import com.renrovia.network.bean.AnchorTaskItemEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 主播任务: the tasks of the anchor and their state
 */
object TaskApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/anchor/task/info")
        fun getAnchorTaskInfo(@Body params: HashMap<String, Any>): Observable<AnchorTaskEntity>

        /** params: name (主播) */
        @POST("hibi/app/anchor/task/list")
        fun getAnchorTaskList(@Body params: HashMap<String, Any>): Observable<ArrayList<AnchorTaskItemEntity>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Sends only the createParams() entries, with no anchor name.
     */
    fun getAnchorTaskInfo(): Observable<AnchorTaskEntity> = service.getAnchorTaskInfo(createParams())

    /**
     * The same task info, polled by the room
     */
    fun getAnchorTask(): Observable<AnchorTaskEntity> = getAnchorTaskInfo()

    /**
     * The anchor goes under the key name, and null becomes an empty string; for example,
     * getAnchorTaskList(null) sends name "".
     */
    fun getAnchorTaskList(anchorId: String?): Observable<ArrayList<AnchorTaskItemEntity>> =
        service.getAnchorTaskList(createParams().apply { put("name", anchorId ?: "") })
}
