/*
 * Converts between dp, sp and pixels using the display metrics, reads the screen size and copies
 * text to the clipboard.
 */
package com.renrovia.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * dp/sp 与像素换算，屏幕尺寸，剪贴板
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Int {
        // With a null context the value is returned unchanged, with no scaling.
        val density = (context ?: return dp.toInt()).resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int = dp2px(context, dp)

    @JvmStatic
    fun px2dp(context: Context?, px: Number): Int {
        val density = (context ?: return px.toInt()).resources.displayMetrics.density
        return (px.toFloat() / density + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context?, sp: Number): Int {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text size
        // setting.
        val scaledDensity = (context ?: return sp.toInt()).resources.displayMetrics.scaledDensity
        return (sp.toFloat() * scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // Null text is copied as an empty string under the label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
