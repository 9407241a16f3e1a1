package wechat.helper

import android.util.Log

/**
 * Debug log of the WeChat login, share and pay steps.
 */
object WeChatHelper {

    private const val TAG = "WeChatHelper"

    @JvmStatic
    val instance: WeChatHelper = this

    @JvmStatic
    fun init(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun deBug(message: String) {
        Log.d(TAG, message)
    }
}
