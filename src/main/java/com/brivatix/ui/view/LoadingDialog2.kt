/*
 * A loading dialog with a transparent window background that outside touches do not close. Callers
 * set an optional line of text and show it, and the text row collapses whenever the text is empty.
 */
package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.brivatix.ui.databinding.DialogLoading2Binding

/**
 * 加载中对话框：转圈与一行可选的文字
 */
class LoadingDialog2(context: Context) : Dialog(context) {

    private val binding = DialogLoading2Binding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // Starts with the text row hidden until a message is given.
        setMessage(null)
    }

    fun setMessage(message: CharSequence?) {
        binding.tvText.text = message
        // Null and "" both hide the row, so only the spinner shows.
        binding.tvText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showLoading() {
        // Guards against calling show on an already showing dialog.
        if (!isShowing) show()
    }

    fun showMessage(message: CharSequence?) {
        setMessage(message)
        // Text is set before showing, so the first frame already has it.
        showLoading()
    }

    fun showWithMessage(message: CharSequence?) = showMessage(message)
}
