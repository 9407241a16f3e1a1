/*
 * Reads app configuration, the public-result data, the teenager-mode password endpoints, video
 * preparation and a teenager list. Most calls are moved to the io scheduler and deliver on the
 * Android main thread. loadConfig is the exception: it stays unscheduled and writes each loaded
 * config into AppConfigCache as a side effect.
 */
package repository

import api.ConfigService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.AppConfigEntity
import com.renrovia.network.bean.PublicResult
import com.renrovia.network.cache.AppConfigCache
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * App 配置 (缓存到 AppConfigCache) 与青少年模式密码、视频、列表
 */
object ConfigRepository : BaseRepository() {

    /**
     * Custom getter, so each access rebuilds the base URL and the service proxy.
     */
    private val service: ConfigService
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(ConfigService::class.java)

    /**
     * Subscribes on Schedulers.io() and delivers on the main thread, so subscribers can touch
     * views directly.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * doOnNext stores each emitted config in AppConfigCache before downstream sees it. Nothing is
     * cached until the Observable is subscribed.
     */
    fun loadConfig(): Observable<AppConfigEntity> =
        service.loadConfig(createParams()).doOnNext { AppConfigCache.setConfig(it) }

    fun getPublicResult(): Observable<PublicResult> = service.getPublicResult(createParams()).onMain()

    /**
     * The password is sent as given, with no hashing in this function.
     */
    fun verifyPassword(password: String): Observable<Any> =
        service.verifyPassword(createParams().apply { put("password", password) }).onMain()

    fun createPassword(password: String): Observable<Any> =
        service.createPassword(createParams().apply { put("password", password) }).onMain()

    fun changePassword(password: String): Observable<Any> =
        service.changePassword(createParams().apply { put("password", password) }).onMain()

    /**
     * A null vid is sent as an empty string instead of being left out.
     */
    fun prepareVideo(vid: String?): Observable<VideoPrepareEntity> =
        service.prepareVideo(createParams().apply { put("vid", vid ?: "") }).onMain()

    fun fetchTeenagerList(start: Int, count: Int): Observable<TeenagerListInfo> =
        service.fetchTeenagerList(createParams().apply {
            // start and count are sent as Int values.
            put("start", start)
            put("count", count)
        }).onMain()
}
