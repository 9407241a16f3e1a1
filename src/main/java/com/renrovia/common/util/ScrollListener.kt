/*
 * Both callbacks are abstract, so every implementer must handle both start and stop.
 */
package com.renrovia.common.util

/**
 * 列表开始/停止滚动，index 为第一个可见项的位置
 */
interface ScrollListener {
    fun onScrollStarted(index: Int)

    fun onScrollStopped(index: Int)
}
