package com.talteren.bridge

/**
 * 通话状态的键（CallStatusManager）
 */
object CallEventKeys {

    /**
     * 随机匹配中
     */
    const val matching = "matching"
}
