/*
 * Loading spinner that rotates its icon for as long as the view is attached to a window. The
 * animator is built once at construction, started on attach and cancelled on detach, so each
 * reattach restarts the spin from zero.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioStartLoadingBinding

class LiveStudioStartLoading(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ViewLiveStudioStartLoadingBinding.inflate(LayoutInflater.from(context), this)

    // Animator对象用于旋转效果
    private val animator: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, -360f).apply {
        // Going from 0 to -360 gives one counterclockwise turn every 1.5 seconds at constant
        // speed.
        duration = 1500L // 设置动画时长
        interpolator = LinearInterpolator() // 设置插值器
        repeatCount = ObjectAnimator.INFINITE // 无限重复
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation() // View附加到窗口后启动动画
    }

    /**
     * Without the cancel, the infinite animator would keep running after the view leaves the
     * screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation() // View从窗口移除时取消动画
    }

    private fun startAnimation() {
        animator.start() // 启动动画
    }

    private fun stopAnimation() {
        animator.cancel() // 取消动画
    }
}
