/*
 * Posts an ongoing notification on the live-status channel with a title stamped with the current
 * time. A single lazily created instance is shared through getInstance. Callers use postStatus,
 * which adds the timestamp and passes the result to showNotification. showNotification builds the
 * notification and hands it to the inherited manager under id 0.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import com.lorvedor.evlivemodule.notification.BaseNotification
import com.prirara.furo.pusher.AppContextHolder
import java.text.SimpleDateFormat

class AnchorNotification : BaseNotification() {
    companion object {
        private val instanceLazy = lazy { AnchorNotification() }

        @JvmStatic
        fun getInstance(): AnchorNotification = instanceLazy.value
    }

    override fun getNotificationId(): Int = 0

    private fun showNotification(title: String, message: String?) {
        // Nothing is posted until AppContextHolder is initialized.
        if (!AppContextHolder.isInitialized()) return
        val context = AppContextHolder.getContext()
        val notification = NotificationCompat.Builder(context, "CHANNEL_ID_NOTIFICATION_LIVE_STATUS")
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .build()
        manager.notify(getNotificationId(), notification)
    }

    fun postStatus(title: String?, message: String?) {
        // The pattern uses the default locale and time zone. At 14:05:09 a title of "Live" becomes
        // "14:05:09 ┃ Live", and a null title prints as "null".
        val time = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        val title1 = String.format("%s ┃ %s", time, title)
        showNotification(title1, message)
    }
}
