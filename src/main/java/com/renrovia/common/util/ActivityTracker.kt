/*
 * Keeps the most recently tracked Activity for logging and diagnostics, holding it only weakly.
 */
package com.renrovia.common.util

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 记录最近打开的页面（弱引用），供日志与排查使用
 */
object ActivityTracker {

    /**
     * The weak reference lets a finished Activity be garbage collected; each track call replaces
     * it.
     */
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun track(tag: String?, activity: Activity) {
        current = WeakReference(activity)
        AppLogger.log(tag, "track ${activity.javaClass.simpleName}")
    }

    @JvmStatic
    fun current(): Activity? = current?.get()
}
