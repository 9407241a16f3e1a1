/*
 * Keeps a process-wide map from registered objects to their receiver methods and delivers incoming
 * NotificationExtraEntity values to them on the main thread. register scans an object and stores
 * its methods, replacing any earlier entry for an equal key; unregister drops the entry.
 */
package com.prirara.furo.pusher.annotation

import android.os.Handler
import android.os.Looper
import com.prirara.furo.pusher.bean.NotificationExtraEntity

class CustomPushMessageMonitor private constructor() {

    private val mUiHandler = Handler(Looper.getMainLooper())

    fun postCustomPushMessage(entity: NotificationExtraEntity?): Boolean {
        entity ?: return false

        // Stops at the first CustomPushReceiver method found in map iteration order and posts only
        // that call. A true result means a call was scheduled, not that it has run.
        for ((_, methodArray) in mEVIMChatMessageMonitorMethodMap) {
            for (monitorMethod in methodArray) {
                if (monitorMethod.clazz == CustomPushReceiver::class) {
                    mUiHandler.post {
                        monitorMethod.method?.isAccessible = true
                        monitorMethod.method?.invoke(monitorMethod.any, entity)
                    }
                    return true
                }
            }
        }

        return false
    }

    fun register(any: Any?): Int {
        any ?: return 0

        val methodArray = AnnotationUtils.findAnnotationMethod(any)
        mEVIMChatMessageMonitorMethodMap[any] = methodArray

        return methodArray.size
    }

    fun unregister(any: Any?) {
        any ?: return

        mEVIMChatMessageMonitorMethodMap.remove(any)
    }

    companion object {
        private val mEVIMChatMessageMonitorMethodMap = hashMapOf<Any, ArrayList<CustomPushMessageMonitorMethod>>()

        @JvmStatic
        val instance by lazy {
            CustomPushMessageMonitor()
        }
    }
}
