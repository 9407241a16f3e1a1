/*
 * A ConstraintLayout that pads its top by the status bar height, read from the platform dimension
 * status_bar_height while the view is constructed, so its content starts below the status bar.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FitsSystemWindowsConstraintLayout : ConstraintLayout {

    /**
     * Runs after the super constructor and before either constructor body, so resources is
     * available here.
     */
    private var statusBarHeight: Int = getStatusBarHeight()

    constructor(context: Context) : super(context) {
        val msg = "系统状态栏高度 = ${statusBarHeight}"
        // setPadding replaces any padding from XML, setting left, right and bottom to 0.
        setPadding(0, statusBarHeight, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val msg = "系统状态栏高度 = ${statusBarHeight}"
        setPadding(0, statusBarHeight, 0, 0)
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the dimension is not found, the result stays 0 and no top padding is added.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

}
