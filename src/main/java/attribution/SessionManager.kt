/*
 * Gives the install channel and wake-up link parameters, and logs init, register and login events.
 * init must run first; before that getChannel reports an empty channel. Both callbacks run
 * synchronously on the caller's thread.
 */
package attribution

import android.content.Context
import android.content.Intent
import com.renrovia.common.util.AppLogger
import com.talteren.bridge.utils.ChannelUtil

/**
 * 安装归因：渠道、唤醒参数和注册/登录事件。归因服务本身不在应用内，这里按渠道号和唤醒链接
 * 给出结果，事件只记录日志。
 */
object SessionManager {

    private val TAG = SessionManager::class.java.simpleName

    /**
     * Null until init.
     */
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context, appName: String, version: String) {
        appContext = context.applicationContext
        AppLogger.log(TAG, "init($appName, $version)")
    }

    /**
     * 安装渠道，回调中返回
     */
    @JvmStatic
    fun getChannel(callback: (String) -> Unit) {
        // Without init the callback receives "" instead of a channel.
        callback(appContext?.let { ChannelUtil.getChannel(it) } ?: "")
    }

    /**
     * 通过链接唤醒 App 时，回调链接中的渠道参数 channel 和整条链接
     */
    @JvmStatic
    fun getWakeUp(intent: Intent, callback: (String, String) -> Unit) {
        // Without a data URI the callback is never called; a link with channel=abc passes "abc"
        // and the whole link, and one without channel passes "".
        val uri = intent.data ?: return
        callback(uri.getQueryParameter("channel") ?: "", uri.toString())
    }

    @JvmStatic
    fun onNewRegister() {
        AppLogger.log(TAG, "onNewRegister")
    }

    @JvmStatic
    fun onLoginSuccess() {
        AppLogger.log(TAG, "onLoginSuccess")
    }
}
