/*
 * Turns user-image rows into download entries and maintains each row's downloaded flag. Both build
 * methods apply the same per-row rule. Types 3, 5 and 7 prefer zipPath and fall back to filePath,
 * while other types use filePath. Each path becomes a ZIP entry when it ends in ".zip" and a FILE
 * entry otherwise, and a non-empty audioPath adds an AUDIO entry. buildAllDownloadFiles applies
 * this to every row returned by queryByDownloaded, and buildDownloadFiles to one row by id.
 * replaceUserImages rewrites the table and seeds the flag from ResourcesUtils.checkStable, and
 * markDownloaded sets it to true later.
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase
import entity.ResourceEntity
import fileinfo.DownloadFileInfo

/**
 * # 用户形象资源 仓库类
 */
object DBResourcesUserImageRepository {

    private val resourcesUserImageDao by lazy {
        ResourcesDatabase.getInstance().resourceDao()
    }

    /**
     * 获取用户形象资源的下载文件列表
     *
     * @return 下载文件列表
     */
    fun buildAllDownloadFiles(): ArrayList<DownloadFileInfo> {
        val downloadFiles = arrayListOf<DownloadFileInfo>()
        // Example: a type-5 row with an empty zipPath, filePath "a.png" and audioPath "b.mp3"
        // yields a FILE entry for a.png and an AUDIO entry for b.mp3, both tagged with the row's
        // id.
        resourcesUserImageDao.queryByDownloaded().forEach {
            val userImageId = it.id
            when (it.type) {
                3, 5, 7 -> { //这些类型优先使用zip地址，为空时使用文件地址
                    val zipOrigin = it.zipPath
                    // An empty zipPath counts as missing, just like null; if filePath is also
                    // null, the path ends up empty and no image entry is added.
                    val zipPath: String = if (zipOrigin.isNullOrEmpty()) {
                        it.filePath ?: ""
                    } else {
                        zipOrigin
                    }
                    if (zipPath.isNotEmpty()) {
                        // A path without the ".zip" suffix, including a filePath used as the
                        // fallback, is still queued, but as FILE rather than ZIP.
                        if (zipPath.endsWith(".zip")) {
                            downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.ZIP, zipPath))
                        } else {
                            downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.FILE, zipPath))
                        }
                    }
                }
                else -> {//其他类型使用文件地址

                    //1.准备图片文件
                    it.filePath?.also { filePath ->
                        if (filePath.isNotEmpty()) {
                            val prepareDownloadFile = if (filePath.endsWith(".zip")) {
                                DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.ZIP, filePath)
                            } else {
                                DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.FILE, filePath)
                            }
                            downloadFiles.add(prepareDownloadFile)
                        }
                    }

                }
            }
            //2.准备语音文件
            it.audioPath?.also { audioPath ->
                if (audioPath.isNotEmpty()) {
                    // The audio entry is independent of the type branch, so one row can produce
                    // zero, one or two entries.
                    downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.AUDIO, audioPath))
                }
            }
        } //forEach end

        return downloadFiles
    }

    /**
     * 构建用户形象下载数据列表
     *
     * @param userImageId 用户形象id
     * @return 组装结果 [DownloadFileInfo] 的列表
     */
    fun buildDownloadFiles(userImageId: Int): ArrayList<DownloadFileInfo> {
        val downloadFiles = arrayListOf<DownloadFileInfo>()
        // An unknown id returns an empty list. Entries carry the passed-in userImageId, which
        // matches the row because the row was looked up by it.
        resourcesUserImageDao.queryById(userImageId).firstOrNull()?.also {
            // This branching duplicates buildAllDownloadFiles, so any change to the type or suffix
            // rules has to be made in both places to keep them consistent.
            when (it.type) {
                3, 5, 7 -> { //这些类型优先使用zip地址，为空时使用文件地址
                    val zipOrigin = it.zipPath
                    val zipPath: String = if (zipOrigin.isNullOrEmpty()) {
                        it.filePath ?: ""
                    } else {
                        zipOrigin
                    }
                    if (zipPath.isNotEmpty()) {
                        if (zipPath.endsWith(".zip")) {
                            downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.ZIP, zipPath))
                        } else {
                            downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.FILE, zipPath))
                        }
                    }
                }
                else -> {//其他类型使用文件地址

                    //1.准备图片文件
                    it.filePath?.also { filePath ->
                        if (filePath.isNotEmpty()) {
                            val prepareDownloadFile = if (filePath.endsWith(".zip")) {
                                DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.ZIP, filePath)
                            } else {
                                DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.FILE, filePath)
                            }
                            downloadFiles.add(prepareDownloadFile)
                        }
                    }

                }
            }
            //2.准备语音文件
            it.audioPath?.also { audioPath ->
                if (audioPath.isNotEmpty()) {
                    downloadFiles.add(DownloadFileInfo(ModuleType.USER_IMAGE, userImageId, PrepareDownloadFileType.AUDIO, audioPath))
                }
            }
        }

        return downloadFiles
    }

    /**
     * 设置用户形象为下载完成
     *
     * @param userImageId 用户形象id
     */
    fun markDownloaded(userImageId: Int) {
        // Only the first matching row is updated; an unknown id does nothing.
        resourcesUserImageDao.queryById(userImageId).firstOrNull()?.also {
            it.downloaded = true
            resourcesUserImageDao.update(it)
        }

    }

    /**
     * 替换用户形象资源数据
     *
     * @param userImageData 用户形象资源数据
     */
    fun replaceUserImages(userImageData: ArrayList<ResourceEntity>?) {
        if (userImageData != null) {
            // A null list keeps the existing rows; an empty list deletes them all and inserts
            // nothing.
            resourcesUserImageDao.deleteAll()
            userImageData.forEach {
                //设置下载完成标记
                it.downloaded = ResourcesUtils.checkStable(it)
                // Each row is inserted with the downloaded flag that checkStable returned for it,
                // overwriting whatever value the incoming entity carried.
                resourcesUserImageDao.insert(it)
            }
        }
    }

    /**
     * 获取所有用户形象资源列表
     *
     * @return 所有用户形象资源列表
     */
    fun getAllUserImages(): List<ResourceEntity> {
        return resourcesUserImageDao.queryAll()
    }

    /**
     * 根据id获取用户形象数据
     *
     * @param id id
     * @return 查询结果
     */
    fun findUserImage(id: Int): ResourceEntity? {
        // Returns null when no row has this id; any rows after the first are ignored.
        return resourcesUserImageDao.queryById(id).firstOrNull()
    }

}
