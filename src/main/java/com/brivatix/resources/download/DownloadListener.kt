/*
 * Api calls these in order: start with the length, progress 100, then complete.
 */
package com.brivatix.resources.download

/**
 * 一次资源下载的进度
 */
interface DownloadListener {

    fun onStartDownload(total: Long)

    fun onProgress(progress: Int)

    fun onDownloadComplete()
}
