/*
 * Shows one popup with a title and description above an anchor, closing any earlier one first.
 * dismissTip closes it.
 */
package com.talteren.bridge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.talteren.bridge.databinding.PopupWindowNobleTipBinding

/**
 * 贵族特权说明：按住特权时在其上方弹出标题与说明，松开时关闭
 */
class NobleTipTracker {

    private var popupWindow: PopupWindow? = null

    fun showTip(anchor: View, title: String?, desc: String?, nobleLevel: Any?, pkey: Any?) {
        dismissTip()
        val binding = PopupWindowNobleTipBinding.inflate(LayoutInflater.from(anchor.context))
        binding.tvTitle.text = title
        binding.tvMessage.text = desc
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            // The view is measured before showing because it has not been laid out yet. A measured
            // height of 0 would leave the popup over the anchor instead of above it.
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            it.showAsDropDown(anchor, 0, -(anchor.height + binding.root.measuredHeight))
        }
    }

    fun dismissTip() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
