/*
 * Wraps one private SharedPreferences file as a lazily built, process-wide singleton. It takes
 * EVBaseNetworkClient's application context, so that context must be set before the first
 * getInstance call. Every write uses apply, so the change is visible in memory at once and reaches
 * disk in the background. The store also keeps the wall-clock millisecond time at which the
 * first-recharge dialog was last closed.
 */
package l4

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * 本地键值存储 (SharedPreferences)
 */
class KvStore private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /**
     * 首充弹窗已关闭，当天不再弹出
     */
    fun markFirstRechargeDialogClosed() = putLong(KEY_FIRST_RECHARGE_CLOSED, System.currentTimeMillis())

    /**
     * This returns 0 when the dialog has never been closed, or after the key is removed.
     */
    fun getFirstRechargeDialogClosedTime(): Long = getLong(KEY_FIRST_RECHARGE_CLOSED, 0L)

    companion object {
        private const val PREFS_NAME = "kv_store"
        private const val KEY_FIRST_RECHARGE_CLOSED = "first_recharge_dialog_closed"

        @Volatile
        private var store: KvStore? = null

        @JvmStatic
        fun getInstance(): KvStore = store ?: synchronized(this) {
            store ?: KvStore(EVBaseNetworkClient.applicationContext).also { store = it }
        }
    }
}
