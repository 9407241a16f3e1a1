/*
 * No-op callback that accepts a result string and an error and discards both.
 */
package com.lorvedor.module.livestudio.fragment.studio

/**
 * 被踢下线状态上报的忽略回调。
 */
object KickedOutIgnoreAction : Function2<String?, Throwable?, Unit> {

    override fun invoke(second: String?, third: Throwable?) {
        // 不处理上报结果。
    }
}
