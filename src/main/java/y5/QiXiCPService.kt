/*
 * One POST endpoint whose body map is built entirely by the caller.
 */
package y5

import com.renrovia.network.bean.DataEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 七夕 CP 活动上报 (QiXiCPRepository)
 */
interface QiXiCPService {

    @POST("hibi/app/qixi/query")
    fun query(@Body params: HashMap<String, Any>): Observable<DataEntity>
}
