/*
 * Left-pads the text with '0' to two characters: null gives "00", and "123" stays as it is.
 */
package com.renrovia.common.util

/**
 * 数字补零到两位，如 "5" 为 "05"
 */
object DigitUtils {

    @JvmStatic
    fun padZero(value: String?): String = (value ?: "").padStart(2, '0')
}
