package startup

import android.content.Context

/**
 * The login screen's start step. With the server choice hidden, requests go to the release
 * server: "server_type" false, which NetworkPrefs and RetrofitProvider read.
 */
object AppInitHelper {
    @JvmStatic
    fun init(context: Context) {
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("server_type", false).apply()
    }
}
