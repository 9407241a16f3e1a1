/*
 * Downloads batches of resource files described by DownloadFileInfo, stores each one in a cache
 * directory chosen by its module type, and records success in the matching Room repository.
 * download builds an Observable that walks the list one item at a time. It passes the current item
 * from its emit step to its storing step through captured variables, and emits one Boolean per
 * item. The two wrappers load a task list from a repository on the io scheduler and feed it
 * through download. They track the last reported counts and give a single overall result to a
 * listener on the main thread.
 */
package com.brivatix.resources.download

import cache.CacheDirectoryHelper
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.renrovia.common.util.LogUtil
import fileinfo.DownloadFileInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.io.File

object DownloadUtils {

    private val TAG = DownloadUtils::class.java.simpleName

    /**
     * Nothing is downloaded until the returned Observable is subscribed. progress is called twice
     * for each stored item, first with the count before the download and then with the incremented
     * count, and once for each failed item; e.g. three items where the first succeeds begin with
     * (item1, 0, 3), (item1, 1, 3), (item2, 1, 3). A failed store emits false and the stream goes
     * on, while an error from Api ends it with onError.
     */
    fun download(list: ArrayList<DownloadFileInfo>, progress: ((DownloadFileInfo?, Int, Int) -> Unit)?): Observable<Boolean> {
        // index counts stored items only, not items attempted; it and the next three variables are
        // shared by every stage of the chain.
        var index = 0
        var total = 0
        var prepareDownloadFile:DownloadFileInfo? = null
        var tempFileName:String? = null
        return Observable.just("")
                .flatMap {
                    // Reset on each subscription, so subscribing again to the same Observable
                    // restarts the count from zero.
                    index = 0
                    total = list.size
                    LogUtil.log(TAG, "准备下载 ${total} 个资源")
                    list.toObservable()
                }
                .doOnNext {
                    // The map stage reads the item from here rather than from its input, so it
                    // relies on each download response reaching the map before the next item
                    // passes this step.
                    prepareDownloadFile = it
                    progress?.invoke(it, index, total)
                }
                .flatMap {
                    val serverUrl = it.url
                    LogUtil.log(TAG, "准备下载 url = $serverUrl")
                    // File name of the URL path, e.g. a URL ending in /anim/b.mp3 gives b.mp3;
                    // FILE and AUDIO items are written under this name.
                    tempFileName = File(serverUrl).name
                    // The listener only logs; progress reaches the caller through the progress
                    // callback, not through these callbacks.
                    Api.downloadFileWithDynamicUrlSync(serverUrl, object : DownloadListener {
                        override fun onStartDownload(total: Long) {
                            LogUtil.log(TAG, "onStartDownload($total)")
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onDownloadComplete() {
                            LogUtil.log(TAG, "onDownloadComplete()")
                        }
                    })
                }
                .map {
                    val inputStream = it.byteStream()
                    // Defaults of 0 and an empty URL let the lookups below go on when no item is
                    // set.
                    val id = prepareDownloadFile?.id ?: 0
                    val url = prepareDownloadFile?.url ?: ""
                    val moduleType = prepareDownloadFile?.moduleType
                    val directory: File = when (moduleType) {
                        ModuleType.GIFT_ANI -> CacheDirectoryHelper.getGiftAniDir(id)
                        ModuleType.GIFT_EVOLVE_ANI -> CacheDirectoryHelper.getGiftEvolveAniDir(id)
                        ModuleType.GIFT_AUDIO -> CacheDirectoryHelper.getGiftAudioDir(id)
                        ModuleType.USER_IMAGE -> CacheDirectoryHelper.getUserImageDir(id)
                        ModuleType.UI -> CacheDirectoryHelper.getUiDir(id)
                        // Theme icons are keyed by the URL's file name without its extension, e.g.
                        // a URL ending in theme_red.zip gives theme_red, rather than by id.
                        ModuleType.APP_THEME -> CacheDirectoryHelper.getAppThemeDir(File(url).nameWithoutExtension)
                        else -> File("")
                    }
                    var unzipResult = false
                    // A file type other than these three leaves unzipResult false, so the item is
                    // logged as failed and nothing is marked.
                    when (prepareDownloadFile?.fileType) {
                        //资源包下载
                        PrepareDownloadFileType.ZIP -> {
                            unzipResult = CacheDirectoryHelper.unzip(inputStream, directory)
                        }
                        //文件下载
                        PrepareDownloadFileType.FILE -> {
                            unzipResult = CacheDirectoryHelper.writeFile(inputStream, File(directory, tempFileName ?: ""))
                        }
                        //音频文件下载
                        PrepareDownloadFileType.AUDIO -> {
                            unzipResult = CacheDirectoryHelper.writeFile(inputStream, File(directory, tempFileName ?: ""))
                        }
                        else -> {

                        }
                    }
                    // Only a stored item is marked in the database and counted; UI and APP_THEME
                    // rows are keyed by URL, the others by id.
                    if(unzipResult){
                        //解析成功
                        when (prepareDownloadFile?.moduleType) {
                            ModuleType.GIFT_ANI -> {
                                DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_ANI)
                            }
                            ModuleType.GIFT_EVOLVE_ANI -> {
                                DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_EVOLVE_ANI)
                            }
                            ModuleType.GIFT_AUDIO -> {
                                DBResourcesGiftRepository.markDownloaded(id, ModuleType.GIFT_AUDIO)
                            }
                            ModuleType.USER_IMAGE -> {
                                DBResourcesUserImageRepository.markDownloaded(id)
                            }
                            ModuleType.UI -> {
                                DBResourcesUiRepository.markDownloaded(url)
                            }
                            ModuleType.APP_THEME -> {
                                DBResourcesAppThemeRepository.markIconPrepared(url)
                            }
                            else -> {
                           }
                        }
                        progress?.invoke(prepareDownloadFile, ++index, total)
                        LogUtil.log(TAG, "${prepareDownloadFile?.url} 下载完成")
                    }else{
                        //解析失败
                        LogUtil.log(TAG, "下载失败！")
                    }
                    // Emitted as this item's result; the wrappers ignore it and judge the whole
                    // batch by the counts instead.
                    unzipResult
                }
    }

    /**
     * 加载礼物相关资源文件
     */
    fun downloadGiftResources(giftId: Int, progress: ((Int, Int) -> Unit)?, listener: ((Boolean) -> Unit)) {
        // Hold the last values passed to progress; since download raises the index only on
        // success, mIndex ends equal to mTotal only if every item was stored.
        var mIndex = 0
        var mTotal = 0
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Read on an io thread because of the subscribeOn above.
                    val list = DBResourcesGiftRepository.getGiftDownloadTasks(giftId)
                    // progress is called upstream of observeOn, so it is not moved to the main
                    // thread; only listener is.
                    download(list) { _, i, max ->
                        mIndex = i
                        mTotal = max
                        progress?.invoke(i, max)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            listener.invoke(false)
                        },
                        onComplete = {
                            LogUtil.log(TAG, "完成 mTotal = $mTotal  mIndex = $mIndex")
                            if (mTotal > 0 && mIndex == mTotal) {
                                // mIndex counts successful items, so true is reported only when
                                // every item in a non-empty list was stored.
                                listener.invoke(true)
                            } else {
                                // An empty task list never calls progress, so mTotal stays 0 and
                                // this branch runs, as it does when any item failed.
                                listener.invoke(false)
                            }
                        },
                        onNext = {}
                )
    }

    /**
     * 加载用户形象资源文件
     */
    fun downloadUserImageResources(id: Int, progress: ((Int, Int) -> Unit)?, listener: ((Boolean) -> Unit)) {
        // Same counting as downloadGiftResources: the last reported index and total decide the
        // listener's result.
        var mIndex = 0
        var mTotal = 0
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The items built here carry the module and file types that decide where
                    // download stores each file.
                    val list = DBResourcesUserImageRepository.buildDownloadFiles(id)
                    download(list) { _, i, max ->
                        mIndex = i
                        mTotal = max
                        progress?.invoke(i, max)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            listener.invoke(false)
                        },
                        onComplete = {
                            LogUtil.log(TAG, "完成 mTotal = $mTotal  mIndex = $mIndex")
                            if (mTotal > 0 && mIndex == mTotal) {
                                listener.invoke(true)
                            } else {
                                // An Api error does not reach this branch; it goes to onError,
                                // which also reports false.
                                listener.invoke(false)
                            }
                        },
                        onNext = {}
                )
    }
}
