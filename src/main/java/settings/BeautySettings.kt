/*
 * Keeps the host's beauty-filter switch in a private SharedPreferences file; it is off until set.
 */
package settings

import android.content.Context
import com.prirara.furo.pusher.AppContextHolder

/**
 * 主播的美颜开关，保存在本地
 */
object BeautySettings {

    private const val PREFERENCES_NAME = "beauty_settings"
    private const val KEY_ENABLED = "beauty_enabled"

    private fun preferences() =
        AppContextHolder.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isBeautyEnabled(): Boolean = preferences().getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun setBeautyEnabled(enabled: Boolean) {
        // apply() writes to disk in the background, while the new value can be read at once.
        preferences().edit().putBoolean(KEY_ENABLED, enabled).apply()
    }
}
