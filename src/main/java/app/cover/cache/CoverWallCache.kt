/*
 * Stores cover-wall data in AppPrefs under fixed keys. The cover list and the selected cover id
 * are each saved as a one-entry JSON map keyed by AppPrefs' name2, so they are scoped to the
 * current user. Each save writes a fresh map, so an entry stored under a different name2 is
 * replaced rather than merged. getSelectedCoverWall reads both back and returns the list item
 * whose id matches the saved id, and hasSelectedCoverWall only tests whether that lookup succeeds.
 * The overwall info URL and the default cover-wall URL are stored as plain strings, and saving
 * null leaves the old value in place.
 */
package app.cover.cache

import com.google.gson.reflect.TypeToken
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.utils.JsonUtils
import com.valvivio.video.utils.LogUtils

import app.chat.AppPrefs

object CoverWallCache {
    /**
     * Gson needs this subclass to recover the generic HashMap<String, List<CoverWall>> type, which
     * is erased at runtime.
     */
    private class CoverWallMapToken : TypeToken<HashMap<String, List<CoverWall>>>()

    /**
     * 缓存Map中，Key值为当前用户的userNumber
     */
    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"
    /**
     * Holds JSON mapping name2 to the selected cover id, such as a single entry whose value is 3.
     */
    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"
    private const val KEY_PARAM_COVERWALL_DefaultCoverWall_URL =
        "KEY_PARAM_COVERWALL_DefaultCoverWall_URL"


    // 覆盖网信息
    private const val key_param_overwall_info_url = "key_param_overwall_info_url"

    /**
     * 保存覆盖网列表的信息链接
     */
    @JvmStatic
    fun saveOverwallInfoUrl(url: String?) {
        // A null URL is ignored, so the previously stored URL stays in place.
        if (url == null) return
        AppPrefs.getInstance(YZBApplication.getInstance()).putString(
            key_param_overwall_info_url, url
        )
    }

    /**
     * Returns whatever AppPrefs.getString yields for the key, with no fallback applied here.
     */
    @JvmStatic
    fun getOverwallInfoUrl(): String {
        val overwallInfoUrl: String =
            AppPrefs.getInstance(YZBApplication.getInstance()).getString(
                key_param_overwall_info_url
            )
        return overwallInfoUrl
    }

    @JvmStatic
    fun saveCoverWallList(data: List<CoverWall>?) {
        // The new map holds only the current name2 entry, so this write overwrites a list saved
        // under another name2.
        val map: MutableMap<String, List<CoverWall>?> = HashMap()
        val json: String
        json = if (data == null) {
            // Null data is stored as an empty list, not removed, so a later read returns an empty
            // list instead of null.
            map[AppPrefs.getInstance(
                YZBApplication.getInstance()
            ).name2] = ArrayList()
            JsonUtils.toJson(map)
        } else {
            map[AppPrefs.getInstance(YZBApplication.getInstance()).getName2()] =
                data
            JsonUtils.toJson(map)
        }
        LogUtils.d("CoverWallCacheUtils", "saveCoverWallList-json=$json")
        AppPrefs.getInstance(YZBApplication.getInstance()).putString(
            KEY_PARAM_COVERWALL_LIST_JSON, json
        )
    }

    /**
     * Returns null when nothing is stored, the JSON parses to null or there is no entry for the
     * current name2.
     */
    private fun getCoverWallList(): List<CoverWall>? {
        val json: String? =
            AppPrefs.getInstance(YZBApplication.getInstance())
                .getString(KEY_PARAM_COVERWALL_LIST_JSON)
        LogUtils.d("CoverWallCacheUtils", "getCoverWallList-json=$json")
        if (json != null) {
            val map: HashMap<String, List<CoverWall>>? =
                JsonUtils.fromJson(json, CoverWallMapToken().type)
            if (map != null) {
                val data: List<CoverWall>? =
                    map[AppPrefs.getInstance(YZBApplication.getInstance()).name2]
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getDefaultCoverWall(): String {
        LogUtils.d(
            "CoverWallCacheUtils", "getDefaultCoverWall=" + AppPrefs.getInstance(
                YZBApplication.getInstance()
            ).getString(
                KEY_PARAM_COVERWALL_DefaultCoverWall_URL
            )
        )
        return AppPrefs.getInstance(YZBApplication.getInstance()).getString(
            KEY_PARAM_COVERWALL_DefaultCoverWall_URL
        )
    }

    @JvmStatic
    fun saveDefaultCoverWall(defaultCoverWall: String?) {
        LogUtils.d("CoverWallCacheUtils", "defaultCoverWall=$defaultCoverWall")
        // Null input is only logged, and the stored default URL is kept.
        if (defaultCoverWall == null) return
        AppPrefs.getInstance(YZBApplication.getInstance()).putString(
            KEY_PARAM_COVERWALL_DefaultCoverWall_URL, defaultCoverWall
        )
    }

    @JvmStatic
    fun saveSelectCoverId(coverId: Int) {
        // Like the list, the selection is written as a single-entry map, which replaces a
        // selection stored under another name2.
        val map: MutableMap<String, Int> = HashMap()
        map[AppPrefs.getInstance(YZBApplication.getInstance()).name2] = coverId
        AppPrefs.getInstance(YZBApplication.getInstance()).putString(
            KEY_COVER_WALL_SELECT_ID, JsonUtils.toJson(map)
        )
    }

    @JvmStatic
    fun getSelectCoverId(): Int {
        val json: String? =
            AppPrefs.getInstance(YZBApplication.getInstance()).getString(KEY_COVER_WALL_SELECT_ID)
        LogUtils.d("CoverWallCacheUtils", "getSelectCoverId-json=$json")
        if (json != null) {
            val map: HashMap<String, Int>? =
                JsonUtils.fromJson(
                    json,
                    object : TypeToken<HashMap<String, Int?>?>() {}.type
                )
            if (map != null) {
                val coverId: Int? =
                    map[AppPrefs.getInstance(YZBApplication.getInstance()).name2]
                if (coverId != null) {
                    return coverId
                }
            }
        }
        // -1 means there is no recorded selection for the current name2.
        return -1
    }

    @JvmStatic
    fun hasSelectedCoverWall(): Boolean {
        return getSelectedCoverWall() != null
    }

    /**
     * Scans the list for the first CoverWall whose id equals the saved id. An id of -1 matches
     * only if an item has that id. Any exception raised while reading or parsing is logged and
     * turned into null.
     */
    fun getSelectedCoverWall(): CoverWall? {
        return try {
            val data: List<CoverWall>? =
                getCoverWallList()
            val id =
                getSelectCoverId()
            var selectedCover: CoverWall? = null
            if (data != null) {
                for (it in data) {
                    if (it.id == id) {
                        selectedCover = it
                        break
                    }
                }
            }
            LogUtils.d("CoverWallCacheUtils", "getSelectCover-data=$selectedCover")
            selectedCover
        } catch (e: Exception) {
            LogUtils.d("CoverWallCacheUtils", "getSelectCover-e=" + e.message)
            null
        }
    }
}
