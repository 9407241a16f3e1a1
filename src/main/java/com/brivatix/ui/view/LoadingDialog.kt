/*
 * Shows a centered, wrap-content loading dialog with an indicator and optional text, animating the
 * indicator in on show and out on dismiss.
 */
package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirara.renrovia.R
import com.wang.avi.AVLoadingIndicatorView

/**
 * 自定义加载框
 */
open class LoadingDialog(context: Context) : Dialog(context, R.style.Loading) {
    init {
        setContentView(R.layout.dialog_loading)
        val window = window
        // The window can be null, so sizing is applied only when it exists, and the attributes are
        // reassigned so the new values reach the window.
        if (null != window) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    override fun dismiss() {
        findViewById<AVLoadingIndicatorView>(R.id.avi)?.smoothToHide()
        // Clearing the text keeps a reused dialog from showing the previous message.
        findViewById<TextView>(R.id.tv_text)?.text = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        // Animates in only when the indicator is not already visible.
        if (View.VISIBLE != findViewById<AVLoadingIndicatorView>(R.id.avi)?.visibility) {
            findViewById<AVLoadingIndicatorView>(R.id.avi)?.smoothToShow()
        }
    }
}
