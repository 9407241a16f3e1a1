/*
 * Logs, through AppLogger, the class name of the activity and whether it is the root of its task.
 */
package com.renrovia.common.util

import android.app.Activity

/**
 * 页面挂钩点：启动页在设置布局前调用，记录挂钩的标签与页面
 */
object HookUtils {

    @JvmStatic
    fun hook(tag: String, activity: Activity) {
        AppLogger.log(tag, "hook ${activity.javaClass.name}, taskRoot = ${activity.isTaskRoot}")
    }
}
