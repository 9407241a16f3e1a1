/*
 * Measures and clears the app's internal and external cache directories together.
 */
package com.renrovia.common.util

import android.content.Context
import com.valvivio.video.utils.FileConstants
import java.io.File

/**
 * 应用缓存：内部与外部缓存目录的大小、清空
 */
object CacheUtil {

    /**
     * externalCacheDir can be null, for example when external storage is unavailable, and
     * listOfNotNull drops it.
     */
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /** 缓存总大小，如 "1.25M" */
    @JvmStatic
    fun cacheSize(context: Context): String =
        FileConstants.getCacheSize(*cacheDirs(context).map { it.path }.toTypedArray())

    /** 删除缓存目录里的全部文件，目录本身保留 */
    @JvmStatic
    fun clearCache(context: Context) {
        // Only the direct entries are passed to deleteFile, so the cache directories themselves
        // stay; a directory that cannot be listed is skipped.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach(FileConstants::deleteFile) }
    }
}
