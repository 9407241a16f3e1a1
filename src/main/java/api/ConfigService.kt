/*
 * Declares the Retrofit POST calls for configuration and the teenager mode, each sending the
 * caller's map as the body. The two config calls return their entity directly. The three teenager
 * password calls return Any, so no answer field is read from them.
 */
package api

import com.renrovia.network.bean.AppConfigEntity
import com.renrovia.network.bean.PublicResult
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App 网关：配置与青少年模式
 */
interface ConfigService {

    /**
     * Returns the same AppConfigEntity type as AppInitService.hibiAppInitInfo, on a different
     * path.
     */
    @POST("hibi/app/config/info")
    fun loadConfig(@Body params: HashMap<String, Any>): Observable<AppConfigEntity>

    /**
     * The answer is the PublicResult itself, with no envelope.
     */
    @POST("hibi/app/config/public")
    fun getPublicResult(@Body params: HashMap<String, Any>): Observable<PublicResult>

    /** params: password (MD5) */
    @POST("hibi/app/teenager/password/verify")
    fun verifyPassword(@Body params: HashMap<String, Any>): Observable<Any>

    /** params: password (MD5)；开启青少年模式 */
    @POST("hibi/app/teenager/password/create")
    fun createPassword(@Body params: HashMap<String, Any>): Observable<Any>

    /** params: password (MD5)；关闭青少年模式 */
    @POST("hibi/app/teenager/password/change")
    fun changePassword(@Body params: HashMap<String, Any>): Observable<Any>

    /** params: vid */
    @POST("hibi/app/teenager/video/prepare")
    fun prepareVideo(@Body params: HashMap<String, Any>): Observable<VideoPrepareEntity>

    /** params: start, count */
    @POST("hibi/app/teenager/list")
    fun fetchTeenagerList(@Body params: HashMap<String, Any>): Observable<TeenagerListInfo>
}
