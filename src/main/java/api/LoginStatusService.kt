package api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App 网关：登录状态
 */
interface LoginStatusService {

    /** params: sessionid；会话失效时返回失败 */
    @POST("hibi/app/session/check")
    fun checkLogin(@Body params: HashMap<String, Any>): Observable<Any>
}
