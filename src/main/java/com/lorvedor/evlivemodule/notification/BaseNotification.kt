package com.lorvedor.evlivemodule.notification

import android.app.NotificationManager
import android.content.Context
import com.prirara.furo.pusher.AppContextHolder

/**
 * 通知基类: the system notification manager, and the id under which each notification replaces its last post
 */
abstract class BaseNotification {

    protected val manager: NotificationManager by lazy {
        AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    abstract fun getNotificationId(): Int

    fun cancel() = manager.cancel(getNotificationId())
}
