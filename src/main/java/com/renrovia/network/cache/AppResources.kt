/*
 * Keeps the app resource payload from the server as one JSON string in private SharedPreferences
 * and answers lookups from it. update serializes the whole entity and overwrites the stored
 * string. Every read goes through the entity property, which re-reads and re-parses that string,
 * so lookups see the latest saved data and no copy is kept in memory. When nothing is stored or
 * parsing fails, the getters fall back to empty collections or a blank UiItem.
 */
package com.renrovia.network.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.resources.bean.AppResourcesEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.JsonUtils
import cache.CacheDirectoryHelper
import entity.AppThemeItem
import entity.GiftItem
import entity.UiItem
import java.io.File

// 负责保存/获取 接口返回的 app资源数据。
object AppResources {

    /**
     * Exposes the object itself as a static field, so Java callers can write
     * AppResources.instance.
     */
    @JvmField
    val instance: AppResources = this
    private const val TAG = "AppResources"
    private const val SP_NAME_APP_RESOURCES = "SP_NAME_APP_RESOURCES"
    private const val SP_KEY_APP_RESOURCES_JSON = "SP_KEY_APP_RESOURCES_JSON"
    fun getResourceFile(id: String): File {
        return CacheDirectoryHelper.Companion.getFile(id)
    }

    /**
     * 查询特定属性的UI对象
     * @param type UI类型
     * @param subType UI对应的位置
     * @param id 需要在 ids（逗号分隔）中匹配的 id
     */
    private fun findUiItem(type: Int, subType: Int, id: Int): UiItem? {
        // Each call parses the stored JSON again, and no stored payload means no match.
        val response = entity ?: return null
        response.ui?.let {
            for (item in it) {
                if (item.type == type) {
                    if (item.subType == subType) {
                        // ids is a comma-separated string matched by whole elements. For ids
                        // "3,17,25", id 17 matches but id 1 does not. An element written with a
                        // space, such as " 17", would not match either.
                        val ids = item.ids.split(",")
                        if (ids.contains(id.toString())) {
                            return item
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Created on first use, so the client's application context must be available before the first
     * update or read.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        EVBaseNetworkClient.getApplicationContext().getSharedPreferences(SP_NAME_APP_RESOURCES, Context.MODE_PRIVATE)
    }

    fun update(appResourcesEntity: AppResourcesEntity) {
        try {
            val config = JsonUtils.toJson(appResourcesEntity)
            AppLogger.log(TAG, "config = $config")
            // apply writes asynchronously. If serialization fails, the exception is caught below
            // and the previously stored JSON stays in place.
            mSharedPreferences.edit().putString(SP_KEY_APP_RESOURCES_JSON, config).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val entity: AppResourcesEntity?
        get() = readEntityFromPrefs()

    /**
     * 直接从 SP 读取，不使用内存，可以防止，缓存数据更新，持续有旧数据在内存缓存里
     */
    fun readEntityFromPrefs(): AppResourcesEntity? {
        // Returns null when no JSON has been saved yet or when the saved JSON cannot be parsed.
        return try {
            val json = mSharedPreferences.getString(SP_KEY_APP_RESOURCES_JSON, null)
            json?.let {
                JsonUtils.fromJson(it, AppResourcesEntity::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getGiftMenu(): ArrayMap<Int, String> {
        val entity = entity
        return entity?.giftMenu ?: ArrayMap()
    }

    fun getGifts(): ArrayList<GiftItem> {
        val entity = entity
        return entity?.gifts ?: ArrayList()
    }

    fun getAppThemes(): ArrayList<AppThemeItem> {
        val entity = entity
        return entity?.appTheme ?: ArrayList()
    }


    fun getUiItem(id: Int?): UiItem {
        // A missing or non-positive id returns a blank item without reading preferences. The other
        // UiItem getters always run the search.
        if (id == null || id <= 0) {
            return UiItem()
        }
        return findUiItem(1, 6, id)
                ?: UiItem()
    }


    fun getHeadFrameUiItem(id: Int): UiItem {
        return findUiItem(18, 7, id)
                ?: UiItem()
    }

    fun getLevelAniItem(id: Int): UiItem {
        return findUiItem(15, 5, id)
                ?: UiItem()
    }

    fun getThemeItem(id: Int): UiItem {
        return findUiItem(13, 5, id)
                ?: UiItem()
    }
}
