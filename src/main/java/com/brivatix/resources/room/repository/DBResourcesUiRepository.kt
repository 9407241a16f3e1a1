/*
 * Stores UI resource rows in the database reached through ResourcesDatabase. replaceResources
 * rebuilds the table from a list, flattening each item's level and color lists into comma-joined
 * text first, and markDownloaded sets the downloaded flag on the row matching a URL.
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.room.ResourcesDatabase
import entity.UiItem

/**
 * # UI资源 仓库类
 */
object DBResourcesUiRepository {

    private val resourcesUiDao by lazy {
        ResourcesDatabase.getInstance().downloadDao()
    }

    /**
     * 设置ui为下载完成
     *
     * @param url 下载地址
     */
    fun markDownloaded(url: String) {
        // Only the first row with this URL is updated; if none matches, nothing happens.
        resourcesUiDao.queryByUrl(url).firstOrNull()?.also { uiItem ->
            uiItem.downloaded = true
            resourcesUiDao.update(uiItem)
        }
    }

    /**
     * 替换Ui资源数据
     *
     * @param uiData ui资源数据
     */
    fun replaceResources(uiData: ArrayList<UiItem>?) {
        if (uiData != null) {
            // A null list leaves the table untouched, but an empty list still clears it, because
            // the delete runs before the loop.
            resourcesUiDao.deleteAll()

            uiData.forEach {
                //level集合转字符串
                val levelSb = StringBuilder()
                // Example: level [1, 2, 3] becomes "1,2,3"; a single element gets no comma, and an
                // empty list gives an empty string.
                it.level.forEachIndexed { index, i ->
                    levelSb.append(i)
                    if (index < (it.level.size - 1)) {
                        levelSb.append(",")
                    }
                }
                it.levelText = levelSb.toString()

                //color集合转字符串
                val colorSb = StringBuilder()
                it.color.forEachIndexed { index, i ->
                    colorSb.append(i)
                    if (index < (it.color.size - 1)) {
                        colorSb.append(",")
                    }
                }
                it.colorText = colorSb.toString()

                //插入实体
                resourcesUiDao.insert(it)
            }

        }
    }
}
