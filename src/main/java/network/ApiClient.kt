/*
 * Two calls that post only the base params from createParams(): the splash screen list and my
 * asset. The service getter creates a new ApiClientService proxy from the built URL on every
 * access, so each call goes through a freshly created service.
 */
package network

import api.ApiClientService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.MyAssetEntity
import com.renrovia.network.bean.SplashScreenEntity
import io.reactivex.Observable
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 开屏广告列表与我的资产（收益页）
 */
object ApiClient : BaseRepository() {

    private val service: ApiClientService
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(ApiClientService::class.java)

    @JvmStatic
    fun getSplashScreenList(): Observable<ArrayList<SplashScreenEntity>> = service.getSplashScreenList(createParams())

    @JvmStatic
    fun getMyAsset(): Observable<BaseResponse<MyAssetEntity>> = service.getMyAsset(createParams())
}
