/*
 * Holds gift rows in Room and derives from them both the files to download and the local paths to
 * use. saveGifts replaces the table and sets per-kind prepared flags from ResourcesUtils' cache
 * checks. Download task lists are built from the stored animation, evolve animation and audio
 * paths, and markDownloaded sets the flag that matches a module type. Path lookups prefer a file
 * of the same name in the CacheDirectoryHelper directory for that gift.
 */
package com.brivatix.resources.room.repository

import cache.CacheDirectoryHelper

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase

import dao.GiftDao

import fileinfo.DownloadFileInfo

import entity.GiftItem

import java.io.File

object DBResourcesGiftRepository {
    private val resourcesGiftDao: GiftDao by lazy { ResourcesDatabase.getDatabase().giftDao() }

    /**
     * Returns the cached file if one named like the last segment of the stored animation path
     * exists in this gift's animation directory, and otherwise the stored path itself. It returns
     * null only when there is no gift row or no animation path. For example, a stored path ending
     * in /gifts/rose.svga resolves to rose.svga inside the animation directory if that file is
     * present.
     */
    fun getGiftFilePath(giftId: Int): String? {
        val giftDao = resourcesGiftDao
        val gifts = giftDao.queryGiftForFile(giftId)
        return gifts.firstOrNull()?.getAnimationPath()?.let {
            val animationDir = CacheDirectoryHelper.getGiftAnimationDir(giftId)
            val file = File(animationDir, File(it).name)
            if (file.exists()) {
                file.absolutePath
            } else {
                it
            }
        }
    }

    /**
     * Builds at most two tasks for one gift: the animation and the audio. The animation is ZIP if
     * its path ends in .zip and FILE otherwise, so unlike getAllDownloadTasks a .rar path is
     * queued here as FILE. An unknown gift yields an empty list.
     */
    fun getGiftDownloadTasks(giftId: Int): ArrayList<DownloadFileInfo> {
        val list = ArrayList<DownloadFileInfo>()
        val giftDao = resourcesGiftDao
        val gift = giftDao.queryGift(giftId).firstOrNull()
        return gift?.let { giftItem ->
            val animationType: Int? = giftItem.getAnimationType()
            var path: String? = null
            // 类型为 3、5、7 时优先使用 packagePath，为空时再用动画地址
            if (animationType != null && (animationType == 3 || animationType == 5 || animationType == 7)) {
                val packagePath = giftItem.getPackagePath()
                path = if (!packagePath.isNullOrEmpty()) packagePath else giftItem.getAnimationPath()
            } else {
                path = giftItem.getAnimationPath()
            }
            if (path != null && path.isNotEmpty()) {
                if (path.endsWith(".zip")) {
                    list.add(
                        DownloadFileInfo(
                            ModuleType.GIFT_ANI,
                            giftId,
                            PrepareDownloadFileType.ZIP,
                            path
                        )
                    )
                } else list.add(
                    DownloadFileInfo(ModuleType.GIFT_ANI, giftId, PrepareDownloadFileType.FILE, path)
                )
            }
            // Audio is queued independently of the animation, so a gift with only audio still
            // yields one task.
            val audioPath = giftItem.getAudioPath()
            if (!audioPath.isNullOrEmpty()) {
                list.add(
                    DownloadFileInfo(
                        ModuleType.GIFT_AUDIO,
                        giftId,
                        PrepareDownloadFileType.AUDIO,
                        audioPath
                    )
                )
            }
            list
        }
            ?: list
    }

    /**
     * Collects tasks from three separate DAO queries (animation, evolve animation and audio), so
     * one gift can appear up to three times, once per module type.
     */
    fun getAllDownloadTasks(): ArrayList<DownloadFileInfo> {
        val list = ArrayList<DownloadFileInfo>()
        resourcesGiftDao.queryAnimationGifts().forEach { gift ->
            val giftId = gift.getGiftId()
            val animationType: Int? = gift.getAnimationType()
            // Uses the same type 3/5/7 packagePath rule as getGiftDownloadTasks.
            val path: String?
            if (animationType != null && (animationType == 3 || animationType == 5 || animationType == 7)) {
                val filePackagePath = gift.getPackagePath()
                path = if (!filePackagePath.isNullOrEmpty()) filePackagePath else gift.getAnimationPath()
            } else {
                path = gift.getAnimationPath()
            }
            path?.apply {
                if (isNotEmpty()){
                    // Both .zip and .rar count as ZIP here, and everything else is FILE.
                    if (endsWith(".zip") || endsWith(".rar")) {
                        list.add(
                            DownloadFileInfo(
                                ModuleType.GIFT_ANI,
                                giftId,
                                PrepareDownloadFileType.ZIP,
                                path
                            )
                        )
                    } else {
                        list.add(
                            DownloadFileInfo(
                                ModuleType.GIFT_ANI,
                                giftId,
                                PrepareDownloadFileType.FILE,
                                path
                            )
                        )
                    }
                }
            }
        }
        // Evolve animations use their own path with no package fallback. They are tagged
        // GIFT_EVOLVE_ANI, so markDownloaded sets the evolve flag for them.
        resourcesGiftDao.queryEvolveAnimationGifts().forEach { gift ->
            val giftId = gift.getGiftId()
            val path = gift.getEvolveAnimationPath()
            path?.apply {
                if (isNotEmpty()){
                    if (endsWith(".zip") || endsWith(".rar")) {
                        list.add(
                            DownloadFileInfo(
                                ModuleType.GIFT_EVOLVE_ANI,
                                giftId,
                                PrepareDownloadFileType.ZIP,
                                path
                            )
                        )
                    } else {
                        list.add(
                            DownloadFileInfo(
                                ModuleType.GIFT_EVOLVE_ANI,
                                giftId,
                                PrepareDownloadFileType.FILE,
                                path
                            )
                        )
                    }
                }
            }
        }
        // Audio tasks are always of AUDIO type, whatever the file suffix.
        resourcesGiftDao.queryAudioGifts().forEach {
            val path = it.getAudioPath()
            if (path != null && path.isNotEmpty()) {
                val descpramsId = it.getGiftId()
                list.add(
                    DownloadFileInfo(
                        ModuleType.GIFT_AUDIO,
                        descpramsId,
                        PrepareDownloadFileType.AUDIO,
                        path
                    )
                )
            }
        }
        return list
    }


    /**
     * Sets only the flag for the given module type and writes the row back. Other module types and
     * unknown gift ids change nothing.
     */
    fun markDownloaded(giftId: Int, moduleType: ModuleType) {
        resourcesGiftDao.queryGift(giftId).firstOrNull()?.also {
            when (moduleType) {
                ModuleType.GIFT_ANI -> {
                    it.setAnimationPrepared(true)
                    resourcesGiftDao.update(it)
                }
                ModuleType.GIFT_EVOLVE_ANI -> {
                    it.setEvolveAnimationPrepared(true)
                    resourcesGiftDao.update(it)
                }
                ModuleType.GIFT_AUDIO -> {
                    it.setAudioPrepared(true)
                    resourcesGiftDao.update(it)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Unlike getGiftFilePath, there is no fallback. It returns the cached audio file only if it
     * exists in this gift's audio directory and otherwise returns null. It also returns null when
     * there is no gift or no audio path.
     */
    fun getAudioFilePath(giftId: Int): String? {
         return resourcesGiftDao.queryGift(giftId).firstOrNull()?.getAudioPath()?.let { audioPath ->
             CacheDirectoryHelper.getGiftAudioDir(giftId).let{
                 val file = File(it,File(audioPath).name)
                 if (file.exists()){
                     file.absolutePath
                 }else{
                     null
                 }
             }
        }
    }

    /**
     * A null list keeps the existing rows. Otherwise all rows are deleted and each gift is
     * inserted with its three prepared flags set from the cache checks, so the flags reflect disk
     * state at save time rather than any earlier values.
     */
    fun saveGifts(list: ArrayList<GiftItem>?) {
        if (list == null) return
        val dao = resourcesGiftDao
        dao.deleteAll()
        list.forEach {
            val isSvgaAnimationCached = ResourcesUtils.hasGiftAnimationCache(it)
            val isEvolveAnimationCached = ResourcesUtils.hasGiftEvolveAnimationCache(it)
            val isAudioCached = ResourcesUtils.hasGiftAudioCache(it)
            it.setAnimationPrepared(isSvgaAnimationCached)
            it.setEvolveAnimationPrepared(isEvolveAnimationCached)
            it.setAudioPrepared(isAudioCached)
            val i = dao.insert(it)
            StringBuilder().append("i = ").append(i).append("  it.isPrepared = ")
                .append(it.isPrepared())
        }


    }

    /**
     * Returns the first row for this id, or null when none exists.
     */
    fun getGift(giftId: Int): GiftItem? {
        return resourcesGiftDao.queryGift(giftId).firstOrNull()
    }
}
