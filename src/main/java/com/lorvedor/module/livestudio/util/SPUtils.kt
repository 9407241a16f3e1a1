/*
 * Reads strings from one private SharedPreferences file, which is opened lazily through
 * AppContextHolder the first time it is used.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.content.SharedPreferences
import com.prirara.furo.pusher.AppContextHolder

object SPUtils {

    private val preferences: SharedPreferences by lazy {
        AppContextHolder.get().getSharedPreferences(
            "live_studio_module_sp_cache",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 获取String数据
     */
    fun getString(key: String): String? {
        // A missing key yields the empty-string default rather than null.
        return preferences.getString(key, "")
    }

}
