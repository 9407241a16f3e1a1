/*
 * Static for Java callers; the given context names the package in the extra and starts the screen.
 */
package w4

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * 打开系统设置中本应用的通知设置页
 */
object NotificationHelper {

    @JvmStatic
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // NEW_TASK lets a context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
