/*
 * Shows an ongoing, timestamped heartbeat notification for PK through one shared instance. Callers
 * go through notifyWithTime, which adds the current HH:mm:ss time before the content and hands the
 * result to showNotification. That method posts a big-text notification on the PK heartbeat
 * channel under id 1003 using the manager from BaseNotification. The same id is reused on every
 * call, so each update replaces the earlier one instead of stacking.
 */
package com.lorvedor.evlivemodule.notification

import androidx.core.app.NotificationCompat
import com.prirara.furo.pusher.AppContextHolder
import java.text.SimpleDateFormat

class HeartbeatsPKNotification : BaseNotification() {
    companion object {
        /**
         * Built on first use; lazy's default synchronized mode makes all threads share one
         * instance.
         */
        private val lazyInstance = lazy { HeartbeatsPKNotification() }
        fun getInstance() = lazyInstance.value

        fun getLazyInstance() = lazyInstance.value
    }

    override fun getNotificationId() = 1003

    /**
     * 展示我们通知的消息
     */
    private fun showNotification(content: String, bigContent: String?) {
        // Nothing is shown while the app's notifications are disabled.
        if (!AppContextHolder.isNotificationEnabled()) {
            return
        }
        val build = NotificationCompat.Builder(
            AppContextHolder.app, "CHANNEL_ID_NOTIFICATION_HEARTBEATS_PK")
            .setOngoing(true)
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(content)
            .setContentText(bigContent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(content)
                    .bigText(bigContent)
            )
            .build()
        manager.notify(getNotificationId(), build)
    }

    /**
     * 添加时间进行通知，更容易区分
     */
    fun notifyWithTime(
        content: String?,
        bigContent: String?) {
        // HH gives a 24-hour clock in the default time zone, so 3 PM shows as 15.
        val dateFormat = SimpleDateFormat("HH:mm:ss")
        val timeStr: String = dateFormat.format(System.currentTimeMillis())
        val showStr = String.format("%s ┃ %s", timeStr, content)
        showNotification(showStr, bigContent)
    }
}
