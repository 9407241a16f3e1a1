/*
 * setup makes the status bar transparent with a light appearance and logs the activity's class
 * name; handleRunwayMessage only logs what it receives.
 */
package com.talteren.bridge.utils

import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.renrovia.common.util.LogUtil

/**
 * 状态栏：透明背景、深色图标；非直播页收到的运营广播只记录
 */
class StatusBarHelper {

    fun setup(window: Window, activity: Activity) {
        window.statusBarColor = Color.TRANSPARENT
        // A light appearance suits the light content that shows through the transparent bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        LogUtil.log(TAG, "setup(${activity.javaClass.simpleName})")
    }

    fun handleRunwayMessage(runwayInfo: String) {
        LogUtil.log(TAG, "运营广播: $runwayInfo")
    }

    companion object {
        private const val TAG = "StatusBarHelper"
    }
}
