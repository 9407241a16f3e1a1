/*
 * A Retrofit interface for loading and submitting watch tasks. It has no wrapper object, so
 * callers create it and build the params map themselves.
 */
package api

import com.renrovia.network.bean.WatchTaskData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App 网关：用户任务
 */
interface TaskService {

    @POST("hibi/app/task/watch")
    fun loadWatchTask(@Body params: HashMap<String, Any>): Observable<WatchTaskData>

    /** params: taskType, metadata */
    @POST("hibi/app/task/submit")
    fun submitTask(@Body params: HashMap<String, Any>): Observable<WatchTaskData>
}
