package com.lorvedor.module.livestudio.util

import android.content.Context
import com.lorvedor.evlivemodule.StreamerParams
import com.prirara.furo.pusher.AppContextHolder
import com.renrovia.common.util.JsonUtils

/**
 * The anchor's running live session, kept on disk while the push runs: the prepare page resumes
 * it when the server still reports that vid as living, and a stopped push clears it.
 */
object LiveSessionHelper {

    private const val KEY_STREAMER_PARAMS = "key_streamer_params"

    private val preferences by lazy {
        AppContextHolder.get().getSharedPreferences("live_studio_module_sp_cache", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun save(streamerParams: StreamerParams) {
        preferences.edit().putString(KEY_STREAMER_PARAMS, JsonUtils.toJson(streamerParams)).apply()
    }

    @JvmStatic
    fun getStreamerParams(): StreamerParams? =
        JsonUtils.fromJson(preferences.getString(KEY_STREAMER_PARAMS, null), StreamerParams::class.java)

    @JvmStatic
    fun clear() {
        preferences.edit().remove(KEY_STREAMER_PARAMS).apply()
    }
}
