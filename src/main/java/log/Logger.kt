/*
 * A singleton facade over LogUtil: log, d and debug all go to LogUtil.d, info goes to LogUtil.i
 * and e goes to LogUtil.e. instance returns the object itself for Java callers.
 */
package log

import com.renrovia.common.util.LogUtil

/**
 * 日志，输出经 [LogUtil]
 */
object Logger {

    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    fun log(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) = LogUtil.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: Any?) = LogUtil.i(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) = LogUtil.e(tag, msg)
}
