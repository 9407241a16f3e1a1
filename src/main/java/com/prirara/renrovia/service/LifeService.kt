/*
 * Runs a foreground service whose low-importance notification opens MainActivity when tapped,
 * controlled through its companion object. A shared state flag links the two sides: start records
 * 1 before launching the service. On Android O and later, onStartCommand promotes the service to
 * the foreground, then sets the flag to 2, or stops the service if stop has reset the flag to 0
 * meanwhile.
 */
package com.prirara.renrovia.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.renrovia.common.util.AppLogger
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.MainActivity

class LifeService : Service() {
    companion object {
        private val TAG = LifeService::class.java.simpleName

        //前台服务通知 ID
        private const val FORE_GROUND_SERVICE_ID = 1056

        private const val CHANNEL_ID = "LIFE_SERVICE_CHANNEL"

        //启停状态 0：停止 1：启动中 2：已启动
        private var state = 0

        /**
         * Because the flag is set to 1 first, a stop that arrives before onStartCommand only
         * clears the flag. On O and later, startForegroundService requires the service to call
         * startForeground soon, which onStartCommand does.
         */
        fun start(context: Context) {
            AppLogger.log(TAG, "start")
            setState(1)
            val intent = Intent(context, LifeService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppLogger.log(TAG, "startForegroundService")
                context.startForegroundService(intent)
            } else {
                AppLogger.log(TAG, "startService")
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            // 仍在启动中时只标记停止，由 onStartCommand 自行关闭
            if (1 == getState()) {
                setState(0)
            } else {
                AppLogger.log(TAG, "stop")
                context.stopService(Intent(context, LifeService::class.java))
            }
        }

        fun getState(): Int {
            return LifeService.state
        }

        fun setState(state: Int) {
            LifeService.state = state
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.log(TAG, "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.log(TAG, "onStartCommand")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intentService = Intent(applicationContext, MainActivity::class.java)
            val sdk = Build.VERSION.SDK_INT
            // From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is passed there; earlier versions get no flags.
            val flags = if (sdk >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, 0,
                intentService, flags
            )

            val notification: Notification =
                Notification.Builder(applicationContext, CHANNEL_ID) //获取构建对象
                    .setChannelId(CHANNEL_ID) //设置NotificationChannel的ID
                    .setContentTitle("答应小芙") //设置通知栏标题
                    .setContentText("要常回来看看") //设置内容
                    .setSmallIcon(R.mipmap.app_logo) // 状态栏的小图标
                    .setContentIntent(pendingIntent) // 设置通知栏点击意图
                    .build()

            val manager =
                getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            val channel = NotificationChannel(
                CHANNEL_ID,
                "答应小芙，要常回来看看",
                NotificationManager.IMPORTANCE_LOW
            )
            // The channel must exist before the notification can be posted on O and later.
            manager?.createNotificationChannel(channel)
            AppLogger.log(TAG, "startForeground")
            // Promotion happens even when stop has already reset the flag, so a service launched
            // with startForegroundService is in the foreground before it stops itself.
            startForeground(FORE_GROUND_SERVICE_ID, notification)
        }

        // Example: start sets 1, and stop runs before this point and sets 0, so the service stops
        // here; without that stop, 1 becomes 2.
        if (0 == getState()) {
            //异步关闭自身
            stopSelf()
        } else {
            setState(2)
        }
        // The flags here is the method parameter, since the local flags above exists only inside
        // the version check.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.log(TAG, "onBind")
        return null
    }

    override fun onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
        AppLogger.log(TAG, "onDestroy")
    }

}
