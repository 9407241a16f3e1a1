/*
 * Shows short toasts from any thread. Calls on the main thread show at once, and calls from other
 * threads are posted to one shared main-looper handler. Every overload ends in show(Context?,
 * CharSequence?), which drops null contexts and empty text. Resource overloads resolve the string
 * first through showRes.
 */
package com.renrovia.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toast 提示，可在任意线程调用；空文本不提示
 */
object ToastUtil2 {

    /**
     * Created lazily, on the first off-main-thread call.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        if (context == null || msg.isNullOrEmpty()) return
        // The application context keeps the toast from holding onto an activity. The given context
        // is used only if applicationContext is null.
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
        } else {
            // The toast appears later, once the main looper runs the posted task, not before show
            // returns.
            mainHandler.post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Int arguments pick the resource overloads, so a plain number is treated as a string resource
     * id.
     */
    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) = showRes(context, resId)

    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) = showRes(context, resId)

    @JvmStatic
    fun showText(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showMessage(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showHint(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun showRes(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        // An id that does not exist throws from getString. An empty resource string reaches show
        // and displays nothing.
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun showToastRes(context: Context?, @StringRes resId: Int) = showRes(context, resId)
}
