/*
 * Defines a top bar that inflates its buttons into itself and exposes one setter per action. Each
 * click setter replaces that button's previous listener. setReportMode switches the report and
 * blacklist buttons together. setToolBarAlpha fades the bar's own background between transparent
 * and white. Calls share nothing but the binding and one reused ArgbEvaluator, so they can come in
 * any order.
 */
package com.brivatix.ui.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewUserCenterToolbarBinding

/**
 * 用户中心个人页工具栏
 */
class UserCenterToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewUserCenterToolbarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val argbEvaluator = ArgbEvaluator()

    // 举报和拉黑按钮一起显示或隐藏
    fun setReportMode(isReportMode: Boolean) {
        binding.apply {
            // Passing true hides both buttons, and false makes both visible again.
            reportButton.isGone = isReportMode
            blacklistButton.isGone = isReportMode
        }
    }

    fun setToolBarAlpha(alpha: Float) {
        // evaluate returns Object, hence the Int check. Alpha 0 gives fully transparent
        // 0x00000000, alpha 1 gives opaque white -0x1 (0xFFFFFFFF), and values in between blend
        // all four channels.
        val transparent = argbEvaluator.evaluate(alpha, 0x00000000, -0x1)
        if (transparent is Int) {
            setBackgroundColor(transparent)
        }
        // alphaText shows the raw float, so alpha 0.5f shows as "0.5".
        binding.alphaText.text = alpha.toString()
    }

    fun setOnBackClickListener(block: () -> Unit) {
        binding.backButton.setOnClickListener { block() }
    }

    fun setOnBlacklistClickListener(block: () -> Unit) {
        binding.blacklistButton.setOnClickListener { block() }
    }

    fun setOnShareClickListener(block: () -> Unit) {
        binding.shareButton.apply {
            // The share button only becomes visible once a listener is supplied. Later calls keep
            // it visible and swap the listener.
            isVisible = true
            setOnClickListener { block() }
        }
    }

    fun setOnReportClickListener(block: () -> Unit) {
        binding.reportButton.setOnClickListener { block() }
    }
}
