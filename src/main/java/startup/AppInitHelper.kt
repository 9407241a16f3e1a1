package startup

import android.annotation.SuppressLint
import android.content.Context
import com.renrovia.common.util.AppLogger
import com.renrovia.network.repository.hibi.AppInitRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 登录页打开时拉取应用配置与资源（礼物、主题等），结果由 AppInitRepository 存入缓存
 */
object AppInitHelper {

    private const val TAG = "AppInitHelper"

    @SuppressLint("CheckResult")
    @JvmStatic
    fun init(context: Context) {
        AppLogger.log(TAG, "init ${context.packageName}")
        Observable.merge(AppInitRepository.fetchAppInfo(), AppInitRepository.fetchAppResources())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppLogger.error(TAG, it.message) })
    }
}
