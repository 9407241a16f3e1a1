/*
 * Registers this device with the push gateway and shows incoming push notifications. savePushInfo
 * writes app id, push id and channel id both to the multi-process MMKV store "InterProcessKV" and
 * to the local preferences file. The getters read only MMKV. A change to push_channelid in the
 * local file fires the preference listener, which calls deviceRegister; that sends the ids plus a
 * device id and version to AppgwRepository.deviceOn. showNotification either hands a message to
 * CustomPushMessageMonitor or posts a notification that opens a scheme URI.
 */
package com.prirara.furo.pusher

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cn.jpush.android.api.NotificationMessage
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.prirara.furo.pusher.annotation.CustomPushMessageMonitor
import com.prirara.furo.pusher.bean.NotificationExtraEntity
import com.prirara.renrovia.R
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import repository.AppgwRepository

import io.reactivex.schedulers.Schedulers
object BasePushHelper {
    private val TAG = BasePushHelper::class.java.simpleName
    /**
     * Holds the ActivityManager from the most recent getTopTask call.
     */
    private var activityManager: ActivityManager? = null
    private var isRegistered = false

    private var preferences: SharedPreferences? = null

    /**
     * Kept in a field because SharedPreferences keeps its change listeners only weakly; an inline
     * lambda could be garbage-collected and registration would silently stop.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }


    /**
     * Read from MMKV in multi-process mode, so values that savePushInfo encodes in any process are
     * visible here. A missing key yields "".
     */
    private val appID: String?
        get() {
            val appID = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
                .getString("push_appid", "")
            LogUtil.debug(TAG, "getAppID() = $appID")
            return appID
        }

    private val channelID: String?
        get() {
            val channelID = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
                .getString("push_channelid", "")
            LogUtil.debug(TAG, "getChannelID() = $channelID")
            return channelID
        }

    /**
     * Returns the cached key_device_id if present. Otherwise it builds
     * "ANDROID_ID-MANUFACTURER/MODEL/PRODUCT/DEVICE/SDK/kernel-UUID", for example
     * "abc123-Maker/M1/p/d/33/5.10-<uuid>", and stores the result.
     */
    private val deviceID: String
        get() {
            var deviceID = preferences?.getString("key_device_id", "") ?: ""
            if (deviceID.isNotEmpty()) {
                return deviceID
            }
            val deviceInfo = "${Build.MANUFACTURER}/${Build.MODEL}/${Build.PRODUCT}/${Build.DEVICE}" +
                    "/${Build.VERSION.SDK_INT}/${System.getProperty("os.version")}"
            // If ANDROID_ID cannot be read, it is "" and left out together with its dash.
            val tm =
                AppContextHolder.getContext().contentResolver?.let {
                    Settings.System.getString(
                        it,
                        Settings.System.ANDROID_ID
                    )
                } ?: ""
            // The random UUID makes every newly built id unique, so only the stored copy keeps the
            // id stable across calls.
            val serial: String = UUID.randomUUID().toString()
            val sb = StringBuilder()
            if (tm.isNotEmpty()) sb.append(tm).append("-")
            if (deviceInfo.isNotEmpty()) sb.append(deviceInfo).append("-")
            if (serial.isNotEmpty()) sb.append(serial)
            deviceID = sb.toString()
            if (deviceID.isNotEmpty()) {
                preferences?.edit()?.putString("key_device_id", deviceID)?.apply()
            }

            return deviceID
        }

    private val pushID: String?
        get() {
            val pushID = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
                .getString("push_pushid", "")
            LogUtil.debug(TAG, "getPushID() = $pushID")
            return pushID
        }

    /**
     * Runs on first access to the object. It opens the private file "push.local.dbfile" (mode 0)
     * and starts watching it for changes.
     */
    init {
        preferences =
            AppContextHolder.getContext().getSharedPreferences("push.local.dbfile", 0)
        preferences?.registerOnSharedPreferenceChangeListener(preferenceListener)
    }


    private fun onPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only a change to push_channelid in the local file triggers registration; savePushInfo
        // writes that key.
        if ("push_channelid" == key) {
            // Errors are caught so a failing registration does not escape the preference-change
            // callback.
            try {
                deviceRegister()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports this device to the gateway, but only when MMKV holds a usable channel id. The push
     * id falls back to "NULL" when empty.
     */
    fun deviceRegister() {
        val channelID = channelID
        LogUtil.debug(TAG, "deviceRegister() --> channelID = $channelID")
        // The channel id must be non-empty, start with "a_" or "j_", and be at least 3 characters
        // long. "j_5" passes, while "j_" and "x_12" return early.
        if (channelID.isNullOrEmpty() || !channelID.startsWith("a_") && !channelID.startsWith(
                "j_"
            ) || channelID.length < 3
        ) {
            LogUtil.debug(TAG, "Channel id is empty, can not register device! $channelID")
            return
        }

        //判断pushid是否存在
        if (TextUtils.isEmpty(pushID)) {
            preferences?.edit()?.putString("push_pushid", "NULL")?.apply()
        }
        // Set before the request is sent and reset to false only by onError.
        isRegistered = true
        val host = pushID.takeUnless { it.isNullOrEmpty() } ?: "NULL"
        val appID = appID
        val currentChannelID = this.channelID
        // On the first call this also generates and persists the device id.
        val deviceID = deviceID
        val version = AppContextHolder.versionName
        LogUtil.debug("CustomJPushMessageReceiver", "channelId = $currentChannelID")
        // Runs on Schedulers.io() and delivers on the main thread; an error is logged and clears
        // isRegistered, and a trace id is stored only on a successful response.
        AppgwRepository.deviceOn(host, appID, currentChannelID, deviceID, version)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it.isSuccess()) {
                        // The trace id is saved under key_trace_id, not push_channelid, so saving
                        // it does not re-trigger registration.
                        it.data?.traceId?.let { traceId -> persistTraceId(traceId) }
                    }
                },
                onError = {
                    LogUtil.debug(TAG, "deviceRegister() failed: ${it.message}")
                    isRegistered = false
                },
                onComplete = {}
            )
    }

    /**
     * getRunningTasks(1) asks for at most one entry, the foreground task. An empty or null list
     * gives null.
     */
    fun getTopTask(context: Context): ActivityManager.RunningTaskInfo? {
        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //获取栈顶的Activity (也就是只获取一条)
        val runningTaskInfoList = activityManager!!.getRunningTasks(1)
        return if (runningTaskInfoList.isNullOrEmpty()) {
            null
        } else runningTaskInfoList[0]
    }

    fun isTopActivity(
        runningTaskInfo: ActivityManager.RunningTaskInfo?,
        packageName: String,
        activityName: String
    ): Boolean {
        // Returns false when runningTaskInfo is null. Otherwise both the package name and the
        // fully qualified class name of the top activity must match exactly.
        return runningTaskInfo?.let { it.topActivity!! }?.run {
            val pName = this.packageName == packageName
            val cName = className == activityName
            pName && cName
        } ?: false
    }

    /**
     * Writes the push identifiers to both stores. The channel id is written last and only if it
     * passes the prefix check, because its change in the local file is what starts registration.
     */
    fun savePushInfo(appId: String, userId: String, channelId: String) {
        LogUtil.debug(TAG, "savePushInfo($appId, $userId, $channelId)")
        val editor = preferences?.edit()
        // encode writes to MMKV right away, before editor.apply, so the deviceRegister run by the
        // listener already reads the new channel id from MMKV.
        val mKV = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
        if (!TextUtils.isEmpty(appId)) {
            editor?.putString("push_appid", appId)
            mKV.encode("push_appid", appId)
        }
        // The user id is written unconditionally, even when empty.
        editor?.putString("push_pushid", userId)
        mKV.encode("push_pushid", userId)

        // Requires a "j_" or "a_" prefix with something left after every occurrence of that prefix
        // is removed. "a_123" is saved; "a_" and "j_j_" are not.
        if (channelId.isNotEmpty()
            && channelId.startsWith("j_")
            && channelId.replace(Regex("j_"), "").isNotEmpty()
            || channelId.isNotEmpty()
            && channelId.startsWith("a_")
            && channelId.replace(Regex("a_"), "").isNotEmpty()
        ) {
            editor?.putString("push_channelid", channelId)
            mKV.encode("push_channelid", channelId)
        }

        // A single apply commits all local keys together; the listener then fires for
        // push_channelid.
        editor?.apply()
    }

    /**
     * Does nothing for a null context. Message extras are parsed into NotificationExtraEntity;
     * unparsable extras leave entity null, and the default URI is used.
     */
    fun showNotification(context: Context?, notificationMessage: NotificationMessage) {
        LogUtil.debug(
            "showNotification",
            "showNotification($context, $notificationMessage)"
        )
        if (null == context) {
            return
        }
        val entity: NotificationExtraEntity? = JsonUtils.fromJson(
            notificationMessage.notificationExtras,
            NotificationExtraEntity::class.java
        )
        val msgClass = entity?.messageClass
        // When the monitor accepts a message that has a messageClass, any notification already
        // shown under this id is cancelled and no new one is posted.
        if (!msgClass.isNullOrEmpty() && CustomPushMessageMonitor.instance
                .postCustomPushMessage(entity)
        ) {
            //取消推送，释放通知栏
            val manager = NotificationManagerCompat.from(
                context
            )
            manager.cancel(notificationMessage.notificationId)
            return
        }
        val path = entity?.pathUrl
        LogUtil.debug("CustomJPushMessageReceiver", "path = $path")
        val url = path.let {
            if (it.isNullOrEmpty()) {
                "oupai://hot"
            } else if (it.endsWith("/")) {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        }
        val action = "com.prirara.renrovia.action.SchemeJump"
        val intent = Intent(action)
        val uri = Uri.parse(url)
        intent.data = uri

        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there; older
        // versions use FLAG_ONE_SHOT.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "lorvedor-notice")
        val notification = builder
            .setContentTitle(notificationMessage.notificationTitle)//主标题
            .setContentText(entity?.description)//内容
            .setAutoCancel(true)//点击自动消除
            .setTicker(notificationMessage.notificationContent)//顶部状态提醒文字
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_push_logo)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)//默认通知 (震动等等)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)//分类
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        val manager = NotificationManagerCompat.from(
            context
        )
        // Posting under the message's notificationId replaces any notification this app already
        // shows with that id.
        manager.notify(notificationMessage.notificationId, notification)
    }

    /**
     * Stored only in the local preferences file, not in MMKV.
     */
    private fun persistTraceId(traceId: String) {
        preferences?.edit()?.putString("key_trace_id", traceId)?.apply()
    }
}
