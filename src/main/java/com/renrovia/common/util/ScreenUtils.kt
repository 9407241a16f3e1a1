/*
 * Reports whether the current display is in its natural rotation. It uses Context.display on
 * Android R and later and the window manager's default display on earlier versions.
 */
package com.renrovia.common.util

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.WindowManager

object ScreenUtils {

    enum class ScreenRotation {
        PORTRAIT, LANDSCAPE
    }

    fun getScreenRotation(context: Context): ScreenRotation {
        var rotation: Int? = null
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                context.display?.apply { rotation = this.rotation }
            }
            else -> {
                @Suppress("DEPRECATION")
                (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.apply {
                    rotation = this.defaultDisplay?.rotation
                }
            }
        }
        // Only ROTATION_0 counts as portrait; 90, 180, 270 and a missing display (null) all map to
        // LANDSCAPE.
        return when (rotation) {
            Surface.ROTATION_0 -> ScreenRotation.PORTRAIT
            else -> ScreenRotation.LANDSCAPE
        }
    }

}
