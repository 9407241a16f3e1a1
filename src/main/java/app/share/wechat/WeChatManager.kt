/*
 * Keeps one process-wide WeChatManager, built with double-checked locking, and registers it with
 * the WeChat app. getOrCreate must run before initialize, which does nothing while no instance
 * exists. checkIsInitWeChat reports the flag that registerWeChat sets.
 */
package app.share.wechat

import android.content.Context
import wechat.helper.WeChatHelper

class WeChatManager private constructor(context: Context) : WeChatBase(context) {

    companion object WeChatManagerFactory {
        private var isInitWeChat = false
        @Volatile
        private var instance: WeChatManager? = null

        @JvmStatic
        fun getOrCreate(context: Context): WeChatManager {
            return instance ?: synchronized(this) {
                // Only the first caller's context builds the instance; contexts passed on later
                // calls are ignored.
                instance ?: WeChatManager(context).also { instance = it }
            }
        }

        fun checkIsInitWeChat(): Boolean {
            return isInitWeChat
        }

        /**
         * Registers the manager that getOrCreate built, if any, with the WeChat app.
         */
        @JvmStatic
        fun initialize() {
            instance?.registerWeChat(true)
        }
    }

    fun registerWeChat(isInitWeChat: Boolean): Boolean {
        // The flag is set from the argument before registerApp runs, so it does not reflect
        // whether registration succeeded.
        WeChatManager.isInitWeChat = isInitWeChat
        val weChatRegistered = getWeChatApi().registerApp(getWeChatAppId())
        WeChatHelper.instance.init("isInitWeChat = $weChatRegistered  mWeChatAppId = ${getWeChatAppId()}")
        // Returns true whatever registerApp reports; that result only goes into the string passed
        // to the helper's init.
        return true
    }
}
