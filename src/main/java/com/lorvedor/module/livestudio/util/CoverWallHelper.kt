package com.lorvedor.module.livestudio.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.prirara.furo.pusher.AppContextHolder
import com.renrovia.common.util.JsonUtils
import com.renrovia.network.cache.AppConfigCache
import com.talteren.network.bean.CoverWall
import session.UserSession

/**
 * 封面墙缓存: the signed-in user's last loaded cover wall and the cover chosen for the next live,
 * kept per user; the help page and the default cover come from the app config.
 */
object CoverWallHelper {

    private const val KEY_COVER_LIST = "cover_wall_list_"
    private const val KEY_SELECTED_ID = "cover_wall_selected_id_"

    private val preferences: SharedPreferences by lazy {
        AppContextHolder.get().getSharedPreferences("live_studio_cover_wall", Context.MODE_PRIVATE)
    }

    private fun userKey(key: String) = key + UserSession.getUserId().orEmpty()

    /** Keeps the loaded covers, so the selected one can be found again before the next load. */
    fun processCovers(covers: List<CoverWall>?) {
        preferences.edit().putString(userKey(KEY_COVER_LIST), JsonUtils.toJson(covers ?: emptyList<CoverWall>())).apply()
    }

    fun setSelectedCoverId(id: Int) {
        preferences.edit().putInt(userKey(KEY_SELECTED_ID), id).apply()
    }

    /** -1 while the user has chosen none. */
    fun getSelectedCoverId(): Int = preferences.getInt(userKey(KEY_SELECTED_ID), -1)

    fun getSelectedCover(): CoverWall? {
        val covers: List<CoverWall>? = JsonUtils.fromJson(
            preferences.getString(userKey(KEY_COVER_LIST), null),
            object : TypeToken<List<CoverWall>>() {}.type
        )
        val id = getSelectedCoverId()
        return covers?.firstOrNull { it.id == id }
    }

    fun isCoverSelected(): Boolean = getSelectedCover() != null

    /** The app's default cover, used while the user has none on the wall. */
    fun getLocalCover(): String? = AppConfigCache.getConfig()?.defaultCoverWall

    fun getCoverWallHelpUrl(): String? = AppConfigCache.getConfig()?.coverWallDescUrl
}
