/*
 * Fetches banner data from two POST endpoints, both sending only the base map from createParams(),
 * so no caller input reaches the server. getBanner returns one BannerEntity, while get returns a
 * list of BannerInfoEntity. Each call goes through the service getter.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.BannerEntity
import com.renrovia.network.bean.BannerInfoEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 交友列表的 Banner，直播热门页的轮播图
 */
object BannerRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/banner/info")
        fun bannerInfo(@Body params: HashMap<String, Any>): Observable<BannerEntity>

        @POST("hibi/app/banner/list")
        fun bannerList(@Body params: HashMap<String, Any>): Observable<ArrayList<BannerInfoEntity>>
    }

    /**
     * A getter, not a stored value: each access asks EVBaseNetworkClient for a Retrofit built for
     * ServiceUrlBuilder's URL and creates the Service again.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getBanner(): Observable<BannerEntity> = service.bannerInfo(createParams())

    /** 直播热门页的轮播图 */
    fun get(): Observable<ArrayList<BannerInfoEntity>> = service.bannerList(createParams())
}
