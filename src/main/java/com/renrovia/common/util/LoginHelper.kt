/*
 * Builds intents for this app's system settings page and for the overlay (draw over other apps)
 * permission screen, and checks whether overlays are allowed. Only requestPermission starts an
 * activity. The others just return the intent or the check result.
 */
package com.renrovia.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 系统权限页：本应用的设置页，悬浮窗权限的检查与申请
 */
object LoginHelper {

    /**
     * 本应用的系统设置页（去授权）
     */
    @JvmStatic
    fun getAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))

    /**
     * 是否可显示悬浮窗
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * 悬浮窗授权页的 Intent
     */
    @JvmStatic
    fun permissionIntent(activity: Activity): Intent? =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))

    /**
     * 打开悬浮窗授权页
     */
    @JvmStatic
    fun requestPermission(activity: Activity) {
        // Builds the same intent as permissionIntent and starts it. No grant result comes back, so
        // hasPermission must be called again afterwards to learn the outcome.
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
        )
    }
}
