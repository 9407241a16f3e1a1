package com.renrovia.common.util

import java.util.Locale

/**
 * 小数显示：保留 [digits] 位小数（四舍五入），如 format(2.345, 2) 得 "2.35"
 */
object NumberFormatUtils {

    @JvmStatic
    fun format(value: Double, digits: Int): String = String.format(Locale.US, "%.${digits}f", value)
}
