/*
 * Declares the two startup POST calls. Each sends the caller's map as the body and returns the
 * entity directly, with no BaseResponse envelope to unwrap.
 */
package api

import com.brivatix.resources.bean.AppResourcesEntity
import com.renrovia.network.bean.AppConfigEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 启动时拉取的 App 配置与资源列表 (AppInitRepository)
 */
interface AppInitService {

    @POST("hibi/app/init/resources")
    fun hibiAppInitResources(@Body params: HashMap<String, Any>): Observable<AppResourcesEntity>

    @POST("hibi/app/init/info")
    fun hibiAppInitInfo(@Body params: HashMap<String, Any>): Observable<AppConfigEntity>
}
