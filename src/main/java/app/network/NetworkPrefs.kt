/*
 * Reads and writes network settings kept in SharedPreferences. These are a debug flag under
 * "server_type", which defaults to false, and a user agent under "user_agent" in the
 * "network_config" file, which is null until saved.
 */
package app.network

import android.content.Context

/**
 * Stores network related settings.
 */
object NetworkPrefs {
    @JvmStatic
    fun isDebugMode(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)
        val isDebug = sharedPreferences.getBoolean("server_type", false)
        val message = "isDebug = $isDebug"
        return isDebug
    }

    @JvmStatic
    fun getUserAgent(context: Context): String? {
        val sharedPreferences =
            context.getSharedPreferences("network_config", Context.MODE_PRIVATE)
        val userAgent = sharedPreferences.getString("user_agent", null)
        val message = "userAgent = $userAgent"
        return userAgent
    }

    @JvmStatic
    fun saveUserAgent(context: Context, userAgent: String) {
        // apply writes to disk in the background, but a following getUserAgent call already sees
        // the new value.
        context.getSharedPreferences("network_config", Context.MODE_PRIVATE)
            .edit()
            .putString("user_agent", userAgent)
            .apply()
    }
}
