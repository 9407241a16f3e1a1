/*
 * Top-level shortcuts for logging, number parsing, dp to pixel conversion and toasts.
 */
package com.renrovia.common.util

import android.content.Context

/**
 * 日志，同 [LogUtil.log]
 */
fun log(tag: String?, msg: Any?) = LogUtil.log(tag, msg)

/**
 * 字符串转 Int，空或无法解析时取 default
 */
fun String?.parseIntOrDefault(default: Int = 0): Int = NumberUtils.parseInt(this, default)

/**
 * 字符串转 Long，空或无法解析时为 0
 */
fun String?.parseLong(): Long = NumberUtils.parseLong(this)

/**
 * dp 转像素
 */
fun Context.toPx(dp: Int): Int = DensityUtil.dp2px(this, dp)
/**
 * Shows msg as a toast through ToastUtil2.
 */
fun Context.show(msg: CharSequence?) = ToastUtil2.show(this, msg)
