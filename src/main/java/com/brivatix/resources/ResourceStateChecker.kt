/*
 * Answers whether a resource's files are already cached by looking for the file name taken from
 * its path in the resource's cache directory. For a .zip or .rar path, it only asks whether that
 * directory holds any file at all. Each public check takes its directory from CacheDirectoryHelper
 * and its path from the item, then defers to isCached.
 */
package com.brivatix.resources

import android.content.Context
import cache.CacheDirectoryHelper
import entity.AppThemeItem
import entity.GiftItem
import entity.ResourceEntity
import java.io.File

/**
 * 资源是否已在本地缓存：按资源地址的文件名（压缩包则看解压目录里有没有文件）查它的缓存目录
 */
open class ResourceStateChecker {

    companion object {
        @JvmStatic
        fun getContext(): Context = AppHolder.getContext()
    }

    fun hasGiftAnimationCache(gift: GiftItem): Boolean {
        val type = gift.getAnimationType()
        // For animation types 3, 5 and 7, the package path is checked when one is set; otherwise
        // the animation path is checked.
        val path = if ((type == 3 || type == 5 || type == 7) && !gift.getPackagePath().isNullOrEmpty()) {
            gift.getPackagePath()
        } else {
            gift.getAnimationPath()
        }
        return isCached(CacheDirectoryHelper.getGiftAniDir(gift.getGiftId()), path)
    }

    fun hasGiftEvolveAnimationCache(gift: GiftItem): Boolean =
        isCached(CacheDirectoryHelper.getGiftEvolveAniDir(gift.getGiftId()), gift.getEvolveAnimationPath())

    fun hasGiftAudioCache(gift: GiftItem): Boolean =
        isCached(CacheDirectoryHelper.getGiftAudioDir(gift.getGiftId()), gift.getAudioPath())

    fun hasAppThemeCache(appTheme: AppThemeItem): Boolean {
        val icon = appTheme.getIcon()
        // Without an icon there is no directory name to derive, so the theme counts as not cached.
        // For example, icon a/b/theme.png is looked for as theme.png in the directory named theme.
        if (icon.isNullOrEmpty()) return false
        return isCached(CacheDirectoryHelper.getAppThemeDir(File(icon).nameWithoutExtension), icon)
    }

    /**
     * 用户形象资源的文件都已在本地
     */
    fun checkStable(resource: ResourceEntity): Boolean {
        val dir = CacheDirectoryHelper.getUserImageDir(resource.id)
        val file = if ((resource.type == 3 || resource.type == 5 || resource.type == 7) && !resource.zipPath.isNullOrEmpty()) {
            resource.zipPath
        } else {
            resource.filePath
        }
        val audio = resource.audioPath
        // When the file is an archive and an audio file shares the directory, the audio alone must
        // not count, so at least one file with another name has to be present.
        val fileCached = if (file != null && (file.endsWith(".zip") || file.endsWith(".rar")) && !audio.isNullOrEmpty()) {
            dir.listFiles()?.any { it.name != File(audio).name } == true
        } else {
            isCached(dir, file)
        }
        // Audio is optional: when none is set, only the main file decides.
        return fileCached && (audio.isNullOrEmpty() || isCached(dir, audio))
    }

    private fun isCached(dir: File, path: String?): Boolean {
        // A null or empty path never counts as cached.
        if (path.isNullOrEmpty()) return false
        if (path.endsWith(".zip") || path.endsWith(".rar")) {
            return dir.listFiles()?.isNotEmpty() == true
        }
        return File(dir, File(path).name).exists()
    }
}
