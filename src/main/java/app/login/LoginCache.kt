/*
 * Keeps the login session id and the user name in a private SharedPreferences file, shared by the
 * whole process through one lazily created instance. Writes use apply, so they reach disk
 * asynchronously, while reads see the new value straight away.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences

class LoginCache private constructor(context: Context) {

    companion object {

        @Volatile
        private var instance: LoginCache? = null

        @JvmStatic
        fun getInstance(context: Context): LoginCache {
            // Double-checked locking: the volatile field lets the unsynchronized first check see
            // an instance published by another thread. Only the context from the first call is
            // used, and later contexts are ignored.
            if (null == instance) {
                synchronized(this) {
                    if (null == instance) {
                        instance = LoginCache(context)
                    }
                }
            }
            return instance!!
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("LOGIN_CACHE", Context.MODE_PRIVATE)

    @Synchronized
    fun setSessionId(sessionId: String?) {
        prefs.edit().putString("KEY_SESSION_ID", sessionId).apply()
    }

    @Synchronized
    fun getSessionId(): String? {
        return prefs.getString("KEY_SESSION_ID", null)
    }


    /**
     * Removes every entry in the file, including the session id and the name. Unlike the other
     * accessors, it is not synchronized.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    @Synchronized
    fun getName(): String? {
        return prefs.getString("KEY_NAME", null)
    }

    @Synchronized
    fun setName(name: String?) {
        prefs.edit().putString("KEY_NAME", name).apply()
    }
}
