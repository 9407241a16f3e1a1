/*
 * An always-indeterminate spinner whose two methods switch it between visible and gone.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * 加载中的转圈，showLoading/hideLoading 切换显示
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        // Forced on, so the spinner never shows a progress value.
        isIndeterminate = true
    }

    fun showLoading() {
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        visibility = View.GONE
    }
}
