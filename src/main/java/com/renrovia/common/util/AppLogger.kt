/*
 * Forwards log calls to LogUtil: log, d and debug go to debug level, info goes to info level, and
 * error and logError go to error level.
 */
package com.renrovia.common.util

/**
 * 应用日志，输出经 [LogUtil]
 */
object AppLogger {

    @JvmStatic
    fun log(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: Any?) = LogUtil.i(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: Any?) = LogUtil.e(tag, msg)

    @JvmStatic
    fun logError(tag: String?, msg: Any?) = LogUtil.e(tag, msg)
}
