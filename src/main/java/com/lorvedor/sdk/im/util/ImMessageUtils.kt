package com.lorvedor.sdk.im.util

import com.renrovia.common.util.LogUtil

/**
 * Numbers of the IM messages, which the server sends as text; text that is no number reads as 0
 */
object ImMessageUtils {

    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: value?.trim()?.toDoubleOrNull()?.toLong() ?: 0L

    fun parseFloat(value: String?): Float = value?.trim()?.toFloatOrNull() ?: 0f

    fun parseNumber(value: String?): Int = value?.trim()?.toIntOrNull() ?: value?.trim()?.toDoubleOrNull()?.toInt() ?: 0
}

fun parseIntOrDefault(value: String?, default: Int = 0): Int = value?.trim()?.toIntOrNull() ?: default

fun parseLongOrDefault(value: String?, default: Long = 0L): Long = value?.trim()?.toLongOrNull() ?: default

fun safeInt(value: String?): Int = parseIntOrDefault(value)

/**
 * Logs msg under this tag
 */
fun String.log(msg: String?) = LogUtil.log(this, msg)
