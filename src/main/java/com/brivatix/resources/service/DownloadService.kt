/*
 * An Android service that, on each start command, collects files from the app-theme, gift and
 * user-image repositories and passes them to DownloadUtils.download. That call invokes the
 * supplied callback to start each DownloadManager transfer. The chain works on an io thread and
 * reports results on the main thread. The callback records the latest file it handed over. When
 * the stream fails with an HTTP 404, that file is marked done in its repository and the run
 * restarts, while completion or any other error stops the service. onDestroy disposes the
 * subscription and stops DownloadManager.
 */
package com.brivatix.resources.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.brivatix.resources.AppHolder
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import downloader.DownloadManager
import fileinfo.DownloadFileInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
* # 下载资源文件服务
*/
class DownloadService :Service() {

    companion object {

        private val TAG = DownloadService::class.java.simpleName

    }

    /**
     * Binding is refused; the service is driven only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? =null

    /**
     * The one piece of shared state. It holds the current run's subscription, or the 404 retry
     * chain once that replaces it. The guard reads it, the retry overwrites it, and stopDownload
     * clears it.
     */
    private var disposable: Disposable? = null

    private fun autoDownload() {

        // This guard stops a second start from launching a parallel run while one is live. After
        // onError or onComplete the subscription is already disposed, so the retry after a 404 is
        // marked passes it.
        if ((disposable != null && !disposable!!.isDisposed)) {
            ToastUtil.show(AppHolder.getApp(), "正在下载中...")
            return
        }

        // Captured by the lambdas of one run and overwritten each time the callback fires. At
        // error time it therefore holds the most recently started file, which the 404 handler
        // treats as the one that failed.
        var mPrepareDownloadFile: DownloadFileInfo? = null

        // Observable.just("") only triggers the chain; the emitted value is ignored, and the
        // database reads run on Schedulers.io().
        disposable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap {
                    //组装所有下载文件信息
                    val downloadFiles = arrayListOf<DownloadFileInfo>()
                    val appThemeFiles = DBResourcesAppThemeRepository.queryAppThemes()
                    val giftFiles = DBResourcesGiftRepository.getAllDownloadTasks()
                    val userImageFiles = DBResourcesUserImageRepository.buildAllDownloadFiles()

                    // Themes are added first, then gifts, then user images, and this is the order
                    // handed to DownloadUtils.download.
                    downloadFiles.addAll(appThemeFiles)
                    downloadFiles.addAll(giftFiles)
                    downloadFiles.addAll(userImageFiles)

                    // Whatever DownloadUtils.download returns becomes the flatMap output. Its
                    // onNext events are logged below as single completions, and its error ends the
                    // whole run.
                    DownloadUtils.download(downloadFiles) { downloadFile, objectKey, downloadKey ->
                        //下载文件
                        mPrepareDownloadFile = downloadFile
                        // objectKey and downloadKey are supplied by DownloadUtils; this lambda
                        // only records the file and starts the transfer.
                        DownloadManager.getInstance(AppHolder.getApp()).downloadFile(objectKey, downloadKey)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            AppLogger.log(TAG, "单个下载完成！")
                        },
                        onComplete = {
                            AppLogger.log(TAG, "下载完成！")
                            stopService()
                        },
                        onError = {
                            it.printStackTrace()
                            AppLogger.log(TAG, "下载异常 -> ${it.message}")
                            if (it is HttpException) {
                                //如果文件未找到
                                if (it.code() == 404) {
                                    //将该文件标记为下载完成
                                    disposable = Observable.just("")
                                            .subscribeOn(Schedulers.io())
                                            .doOnNext {
                                                // If no file was recorded yet, id falls back to 0,
                                                // url to an empty string, and the null moduleType
                                                // reaches the else branch, so nothing is marked.
                                                val id = mPrepareDownloadFile?.id ?: 0
                                                val url = mPrepareDownloadFile?.url ?: ""
                                                when(mPrepareDownloadFile?.moduleType) {
                                                    ModuleType.GIFT_ANI -> DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_ANI)
                                                    ModuleType.GIFT_EVOLVE_ANI -> DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_EVOLVE_ANI)
                                                    ModuleType.GIFT_AUDIO -> DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_AUDIO)
                                                    // UI and APP_THEME entries are marked by url and the
                                                    // others by id; the gift types also pass their
                                                    // module type to the gift repository.
                                                    ModuleType.UI -> DBResourcesUiRepository.markDownloaded(url)
                                                    ModuleType.APP_THEME -> DBResourcesAppThemeRepository.markIconPrepared(url)
                                                    ModuleType.USER_IMAGE -> DBResourcesUserImageRepository.markDownloaded(id)
                                                    else -> {}
                                                }

                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(
                                                    onNext = { },
                                                    onComplete = { autoDownload() },
                                                    onError = {
                                                        it.printStackTrace()
                                                        stopService()
                                                    }
                                            )

                                }
                                // This log runs for every HTTP error, including the 404 whose
                                // retry was just scheduled. Only non-404 codes stop the service
                                // here, because after a 404 the retry chain either restarts
                                // autoDownload or stops the service on its own failure.
                                AppLogger.log(TAG, "下载异常1 -> it.code() ${it.code()}")
                                if (it.code() != 404) stopService()
                            } else {
                                // Any failure that is not an HttpException stops the service
                                // without marking a file.
                                AppLogger.log(TAG, "下载异常2 -> $it")
                                stopService()
                            }
                        }
                )
    }

    private fun stopDownload() {

        // Only a live subscription is disposed, but the field is cleared either way, so the next
        // autoDownload starts without a stale reference.
        if ((disposable != null && !disposable!!.isDisposed)) {
            disposable?.dispose()
            AppLogger.log("DownloadService", "停止下载")
        }
        disposable = null

    }


    override fun onDestroy() {
        super.onDestroy()
        // The Rx chain is disposed before DownloadManager is stopped, so no callback of this
        // service reacts to the shutdown.
        stopDownload()
        DownloadManager.getInstance(AppHolder.getApp()).stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        autoDownload()
        // Every start command calls autoDownload, which shows a toast instead of starting again
        // while a run is live; the return value is the base Service default.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * This is called from onComplete, after every queued file has finished, and when a download
     * fails with anything other than a 404.
     */
    private fun stopService() {
        // stopSelf with no start id stops the service even if other start requests arrived
        // meanwhile, and the resulting onDestroy disposes the chain.
        stopSelf()
    }

}
