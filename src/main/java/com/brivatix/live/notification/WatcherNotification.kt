/*
 * Posts an ongoing playback-status notification for one video id on the watcher-status channel.
 * The id goes in the title and a timestamped description in the body. show stores the id and
 * description in fields, then showNotification reads them back through buildTitle and
 * buildUpdateText, so the fields keep the last values shown. A single lazily created instance is
 * shared via getInstance and posts under id 0 through the inherited manager.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import com.lorvedor.evlivemodule.notification.BaseNotification
import com.prirara.furo.pusher.AppContextHolder
import java.text.SimpleDateFormat

class WatcherNotification : BaseNotification() {
    companion object {
        private val instanceLazy = lazy { WatcherNotification() }

        @JvmStatic
        fun getInstance(): WatcherNotification = instanceLazy.value
    }

    override fun getNotificationId(): Int = 0

    private var vid: String? = null
    private var description: String? = null

    /**
     * The body is the time line followed by the description, e.g. "更新时间：09:30:00\nbuffering".
     */
    private fun buildUpdateText(): String {
        val sb = StringBuffer()
        sb.append("更新时间：").append(currentTime()).append("\n")
        sb.append(description)
        return sb.toString()
    }

    private fun currentTime(): String = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())

    private fun showNotification() {
        // Nothing is posted until AppContextHolder is initialized.
        if (!AppContextHolder.isInitialized()) return
        val context = AppContextHolder.getContext()
        val title = buildTitle()
        val message = buildUpdateText()
        val notification = NotificationCompat.Builder(context, "CHANNEL_ID_NOTIFICATION_WATCHER_STATUS")
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .build()
        manager.notify(getNotificationId(), notification)
    }

    fun show(vid: String, description: String?) {
        this.vid = vid
        // A null description is stored as an empty string, so the body ends after the time line
        // instead of printing "null".
        this.description = description ?: ""

        showNotification()
    }

    private fun buildTitle(): String {
        // vid is set by show before this runs; a null would print as "【null】播放状态".
        return String.format("【%s】播放状态", vid)
    }
}
