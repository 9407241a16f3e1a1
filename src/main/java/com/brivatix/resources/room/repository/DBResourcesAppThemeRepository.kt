/*
 * Keeps app theme rows in Room. saveAppThemes replaces the whole table and records each theme's
 * cache state as its prepared flag. queryAppThemes turns stored icon paths into download tasks,
 * and markIconPrepared sets the flag for a given icon. The DAO is taken lazily from the shared
 * database on first use.
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase

import dao.AppThemeDao

import fileinfo.DownloadFileInfo

import entity.AppThemeItem

object DBResourcesAppThemeRepository {
    private val resourcesAppThemeDao: AppThemeDao by lazy { ResourcesDatabase.getDatabase().appThemeDao() }

    /**
     * Only the first row whose icon matches is flagged. An unknown icon changes nothing.
     */
    fun markIconPrepared(icon: String) {
        resourcesAppThemeDao.queryByIcon(icon).firstOrNull()?.let {
            it.setPrepared(true)
            resourcesAppThemeDao.update(it)
        }
    }

    /**
     * Null or empty icons produce no task, and every task uses id -1. An icon ending in .zip
     * becomes a ZIP task and anything else a FILE task, so theme.zip is ZIP and theme.png is FILE.
     */
    fun queryAppThemes(): ArrayList<DownloadFileInfo> {
        return ArrayList<DownloadFileInfo>().apply {
            resourcesAppThemeDao.queryAll().forEach { appThemeItem->
                appThemeItem.getId().let {
                    val iconPath = appThemeItem.getIcon()
                    iconPath?.apply {
                        if (iconPath.isNotEmpty()){
                            if (iconPath.endsWith(".zip")) {
                                add(
                                    DownloadFileInfo(
                                        ModuleType.APP_THEME,
                                        -1,
                                        PrepareDownloadFileType.ZIP,
                                        iconPath
                                    )
                                )
                            } else {
                                add(
                                    DownloadFileInfo(
                                        ModuleType.APP_THEME,
                                        -1,
                                        PrepareDownloadFileType.FILE,
                                        iconPath
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun saveAppThemes(list: ArrayList<AppThemeItem>?) {
        StringBuilder().append("1111111  size = ").append(list?.size)
        // A null list leaves the table as it was, while an empty list clears it.
        if (list == null) return
        // 删除所有旧数据
        resourcesAppThemeDao.deleteAll()

        // 保存新数据
        StringBuilder().append("222222  size = ").append(list.size)
        for (appTheme in list) {
            // The check runs before insert, so the stored row carries the result of
            // hasAppThemeCache at save time.
            val hasCache = ResourcesUtils.hasAppThemeCache(appTheme)
            appTheme.setPrepared(hasCache)
            val i = resourcesAppThemeDao.insert(appTheme)
            StringBuilder().append("i = ").append(i)
        }
    }

}
