/*
 * Holds a set of call status keys in memory; context is not used.
 */
package com.renrovia.common.util

import android.content.Context

/**
 * 通话相关的进行中状态（键见 CallEventKeys，如随机匹配中），页面结束时清除
 */
object CallStatusManager {

    private val statuses = HashSet<String>()

    @Suppress("UNUSED_PARAMETER")
    fun setStatus(context: Context, key: String) {
        // Adding a key twice keeps a single entry.
        statuses.add(key)
    }

    fun clearStatus(key: String) {
        statuses.remove(key)
    }
}
