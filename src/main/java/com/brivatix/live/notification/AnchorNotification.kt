package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import client.EVLiveClient
import java.text.SimpleDateFormat

/**
 * Posts always use notification id 0, so each post replaces the one shown before it instead of
 * stacking.
 */
class AnchorNotification : BaseNotification() {
    companion object {
        private val instanceLazy = lazy { AnchorNotification() }
        val instance by instanceLazy
    }

    private fun showNotification(title: String, message: String?) {
        // Nothing is posted until EVLiveClient is initialized.
        if (!EVLiveClient.isInitialized()) return
        val context = EVLiveClient.app
        val notification = NotificationCompat.Builder(context, "CHANNEL_ID_NOTIFICATION_LIVE_STATUS")
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .build()
        notificationManager().notify(0, notification)
    }

    fun postStatus(title: String?, message: String?) {
        // Prefixes the title with the local time, e.g. "14:03:27 ┃ Live"; a null title gives
        // "14:03:27 ┃ null".
        val time = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        val title1 = String.format("%s ┃ %s", time, title)
        showNotification(title1, message)
    }
}
