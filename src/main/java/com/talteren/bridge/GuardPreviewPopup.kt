/*
 * Shows one popup holding the title just above an anchor view. show first dismisses any earlier
 * popup, and dismiss clears it.
 */
package com.talteren.bridge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.talteren.bridge.databinding.PopupWindowGuardTipBinding

/**
 * 守护特权预览：按住特权时在其上方弹出，松开时关闭
 */
class GuardPreviewPopup {

    private var popupWindow: PopupWindow? = null

    fun show(anchor: View, title: String?, guardianType: Any?, privilegeId: Any?) {
        dismiss()
        val binding = PopupWindowGuardTipBinding.inflate(LayoutInflater.from(anchor.context))
        binding.tvTitle.text = title
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // showAsDropDown would place the popup below the anchor. Shifting it up by the anchor
            // height plus the popup's measured height puts its bottom at the anchor's top. For
            // example, an anchor of 40 and a popup of 100 give -140.
            it.showAsDropDown(anchor, 0, -(anchor.height + binding.root.measuredHeight))
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
