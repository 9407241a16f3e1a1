/*
 * Thin wrapper over android.util.Log where every alias routes to d, i or e. The shared enabled
 * flag silences all of them at once.
 */
package com.renrovia.common.util

import android.util.Log

/**
 * 日志输出，所有级别都带 tag
 */
object LogUtil {

    @JvmStatic
    var enabled = true

    @JvmStatic
    fun log(tag: String?, msg: Any?) = d(tag, msg)

    @JvmStatic
    fun print(tag: String?, msg: Any?) = d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) = d(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) {
        // A null tag becomes "LogUtil", and a null message prints as "null" because toString on
        // Any? accepts null.
        if (enabled) Log.d(tag ?: "LogUtil", msg.toString())
    }

    @JvmStatic
    fun info(tag: String?, msg: Any?) = i(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) {
        if (enabled) Log.i(tag ?: "LogUtil", msg.toString())
    }

    @JvmStatic
    fun error(tag: String?, msg: Any?) = e(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        if (enabled) Log.e(tag ?: "LogUtil", msg.toString())
    }
}
