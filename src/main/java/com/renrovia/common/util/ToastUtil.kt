/*
 * Both methods forward to ToastUtil2.show, so its thread handling and empty-text check apply here
 * too.
 */
package com.renrovia.common.util

import android.content.Context

/**
 * Toast 提示，同 [ToastUtil2]
 */
object ToastUtil {

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) = ToastUtil2.show(context, msg)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) = ToastUtil2.show(context, msg)
}
