/*
 * Holds batch download progress for the whole process: downloadFile records finished out of total
 * and logs it, readers see both values, and stop resets them to 0. getInstance creates the one
 * instance lazily with double-checked locking on the companion.
 */
package downloader

import android.app.Application
import com.renrovia.common.util.LogUtil

/**
 * 资源批量下载的进度：已下载第几个、一共几个；stop 后清零
 */
class DownloadManager private constructor(private val application: Application) {

    companion object {
        private const val TAG = "DownloadManager"

        @Volatile
        private var instance: DownloadManager? = null

        @JvmStatic
        fun getInstance(application: Application): DownloadManager {
            return instance ?: synchronized(this) {
                instance ?: DownloadManager(application).also { instance = it }
            }
        }
    }

    var finished = 0
        private set

    var total = 0
        private set

    fun downloadFile(finished: Int, total: Int) {
        this.finished = finished
        this.total = total
        LogUtil.log(TAG, "resources $finished / $total")
    }

    fun stop() {
        finished = 0
        total = 0
    }
}
