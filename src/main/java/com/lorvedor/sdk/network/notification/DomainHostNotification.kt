/*
 * Shows debug-only notifications with domain and host change information. The shared instance is
 * built lazily, and its init registers the notification channel only when the debug option is on.
 * showNotification checks the same flag again, so nothing is posted otherwise. Callers go through
 * log, which puts the current time in front of the title before posting.
 */
package com.lorvedor.sdk.network.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvedor.sdk.network.EVBaseNetworkClient
import java.text.SimpleDateFormat

/**
 * 测试使用，可以使用通知展示ip域名的变更、结果等信息
 */
class DomainHostNotification {

    companion object {
        /**
         * Building the instance reads EVBaseNetworkClient.applicationContext, so that context must
         * be set before the first access.
         */
        val instance by lazy { DomainHostNotification() }
    }

    private val notificationManager =
        EVBaseNetworkClient.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (EVBaseNetworkClient.evOption.isDebug()) {
            createChannel()
        }
    }

    private fun createChannel() {
        // Notification channels exist only from API 26; on older versions notifications are posted
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED",
                "域名变化通知",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "测试专用，Release版本看不到此通知。"
                enableLights(true)
                enableVibration(true)
                vibrationPattern = longArrayOf()
                setSound(null, null)
            }
            // This channel id must match the one passed to the builder in showNotification, or
            // debug notifications go to a channel that was never registered.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(title: String, content: String) {
        // The channel was created only in debug mode, so in any other mode the method returns
        // before building anything.
        val notification = if (EVBaseNetworkClient.evOption.isDebug()) {
            NotificationCompat.Builder(
                EVBaseNetworkClient.applicationContext, "CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED"
            )
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(
                    NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(content)

                ).build()
        } else {
            return
        }
        // A fixed id means each call replaces the previous notification instead of adding a new
        // one, and setOngoing keeps it showing until it is replaced.
        notificationManager.notify(1088, notification)
    }

    fun log(title: String, content: String) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // for example, a call at 14:05:09 with title "switch" posts "14:05:09 ┃ switch".
        val format = SimpleDateFormat("HH:mm:ss")
        val timeNow = format.format(System.currentTimeMillis())
        val titleNew = String.format("%s ┃ %s", timeNow, title)
        showNotification(titleNew, content)
    }

}
