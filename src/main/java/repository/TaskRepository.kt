/*
 * Loads and submits user task progress through TaskService. Both calls return a WatchTaskData
 * Observable that is unsubscribed and unscheduled.
 */
package repository

import api.TaskService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.WatchTaskData
import io.reactivex.Observable
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 用户任务：观看/资料完善任务的进度与提交
 */
object TaskRepository : BaseRepository() {

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: TaskService
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(TaskService::class.java)

    fun loadWatchTask(): Observable<WatchTaskData> = service.loadWatchTask(createParams())

    fun submitTask(taskType: Int, metadata: Int): Observable<WatchTaskData> =
        service.submitTask(createParams().apply {
            // Both values are always sent as Int values.
            put("taskType", taskType)
            put("metadata", metadata)
        })
}
