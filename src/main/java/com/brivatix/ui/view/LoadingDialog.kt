package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.IdResources
import app.res.LayoutResources
import app.ui.res.StyleResources
import com.wang.avi.AVLoadingIndicatorView

/**
 * 自定义加载框
 */
open class LoadingDialog(context: Context) : Dialog(context, StyleResources.Loading) {
    init {
        setContentView(LayoutResources.dialog_loading)
        // With no window, the dialog keeps the style's default size and gravity.
        val window = window
        if (null != window) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            // Assigning the attributes back applies the changed size and gravity.
            window.attributes = attributes
        }
    }

    override fun dismiss() {
        findViewById<AVLoadingIndicatorView>(IdResources.avi).smoothToHide()
        // The message is cleared so the next show does not show stale text.
        findViewById<TextView>(IdResources.tv_text)?.text = null
        super.dismiss()
    }

    override fun show() {
        super.show()
        // smoothToShow is called only when the indicator is not already visible.
        if (View.VISIBLE != findViewById<AVLoadingIndicatorView>(IdResources.avi)?.visibility) {
            findViewById<AVLoadingIndicatorView>(IdResources.avi).smoothToShow()
        }
    }
}
