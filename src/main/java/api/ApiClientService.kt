/*
 * Declares two Retrofit POST calls that send the caller's map as the JSON body. The splash list
 * comes back as a bare list, while the asset info is wrapped in a BaseResponse envelope.
 */
package api

import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.MyAssetEntity
import com.renrovia.network.bean.SplashScreenEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App 网关：开屏广告与我的资产
 */
interface ApiClientService {

    @POST("hibi/app/splash/screen/list")
    fun getSplashScreenList(@Body params: HashMap<String, Any>): Observable<ArrayList<SplashScreenEntity>>

    @POST("hibi/app/asset/info")
    fun getMyAsset(@Body params: HashMap<String, Any>): Observable<BaseResponse<MyAssetEntity>>
}
