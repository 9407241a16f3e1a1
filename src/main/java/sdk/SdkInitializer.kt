/*
 * Logs the channel and debug flag, then sets JPush's debug mode before initialising it with the
 * application context.
 */
package sdk

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.renrovia.common.util.AppLogger

/**
 * 用户同意隐私协议后初始化的三方 SDK：极光推送
 */
object SdkInitializer {

    @JvmStatic
    fun init(context: Context, channel: String, debug: Boolean) {
        AppLogger.log("SdkInitializer", "init(channel = $channel, debug = $debug)")
        JPushInterface.setDebugMode(debug)
        JPushInterface.init(context.applicationContext)
    }
}
