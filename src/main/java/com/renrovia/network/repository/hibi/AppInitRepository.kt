/*
 * Loads app startup data from the server and spreads it into local storage. fetchAppResources
 * stores each part of the resource payload in its database repository, then saves the whole
 * payload through AppResources, and finally starts the download service. fetchAppInfo caches the
 * config and starts a separate game-list request. Both return the server observable with these
 * side effects attached, so the side effects run for each emitted item before the subscriber
 * receives it.
 */
package com.renrovia.network.repository.hibi

import api.AppInitService
import api.GameApi
import t5.BaseRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftMenuRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.renrovia.network.bean.AppConfigEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.cache.AppResources
import s5.ServiceUrlBuilder

import io.reactivex.Observable
object AppInitRepository : BaseRepository() {

    @JvmStatic
    fun fetchAppResources(): Observable<AppResourcesEntity> {
        // A plain map is used here instead of createParams, so the request carries only the option
        // key.
        val params = HashMap<String, Any>()
        params["option"] = "GIFT,CANVAS,IMAGE,UI,LEVEL_ANI,THEME"// 可拉取的资源种类

        // The doOnNext steps run in this order for each response. If one of them throws, the
        // stream errors, and the later saves and the download start are skipped.
        return mAppInitService.hibiAppInitResources(params)
                .doOnNext {
                    // 保存礼物菜单和礼物列表到数据库
                    DBResourcesGiftMenuRepository.updateResourcesGiftMenuList(it.giftMenu)
                    DBResourcesGiftRepository.saveGifts(it.gifts)
                }
                .doOnNext {
                    // userImages 要保存到数据库
                    DBResourcesUserImageRepository.replaceUserImages(it.userImages)
                }
                .doOnNext {
                    DBResourcesUiRepository.replaceResources(it.ui)
                }
                .doOnNext {
                    DBResourcesAppThemeRepository.saveAppThemes(it.appTheme)
                }
                .doOnNext {
                    // 整体保存到 SP
                    AppResources.update(it)
                }
                .doOnNext {
                    // the files of the saved resources (gift animations ...) that are not on the device yet
                    ResourcesUtils.startDownloadService()
                }

    }

    fun fetchAppInfo(): Observable<AppConfigEntity> {
        val params = createParams()
        return mAppInitService.hibiAppInitInfo(params)
                .doOnNext {
                    // The config is cached first. The game-list request after it runs in its own
                    // subscription, so the returned observable does not wait for it, and its
                    // errors are dropped by the empty handler.
                    AppConfigCache.setConfig(it)
                    // the room's play dialog offers its games only once this list holds some
                    GameApi.getGameList(null).subscribe({ games -> AppConfigCache.setGameList(games) }, {})
                }
    }

    /**
     * Every access resolves the service URL and creates a new service instance from the client's
     * Retrofit.
     */
    private val mAppInitService: AppInitService
        get() = EVBaseNetworkClient.instance
                .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
                .create(AppInitService::class.java)
}
