/*
 * An 80dp avatar over an equally sized oval ring of the same size. startAnimation loops the ring
 * growing and fading behind the picture, and stopAnimation or detaching ends it and restores the
 * ring.
 */
package com.brivatix.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.DensityUtil

/**
 * 一对一视频呼叫中的头像：对方头像外有一圈向外扩散的光环，连接中持续播放
 */
class PrivateChatConnectingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val ring = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#66FF296C"))
        }
    }

    private val avatar = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private var pulse: AnimatorSet? = null

    init {
        val size = DensityUtil.dp2px(context, 80)
        // Added first, so the ring is drawn behind the avatar.
        addView(ring, LayoutParams(size, size, Gravity.CENTER))
        addView(avatar, LayoutParams(size, size, Gravity.CENTER))
    }

    fun setAvatar(url: String?) {
        GlideUtil.loadUrl(avatar, url)
    }

    /**
     * 光环放大到 1.6 倍并淡出，循环往复，直到 [stopAnimation]
     */
    fun startAnimation() {
        // Skips a restart while running, so repeated calls do not stack animators on the ring.
        if (pulse?.isRunning == true) return
        val scaleX = ObjectAnimator.ofFloat(ring, View.SCALE_X, 1f, 1.6f)
        val scaleY = ObjectAnimator.ofFloat(ring, View.SCALE_Y, 1f, 1.6f)
        val alpha = ObjectAnimator.ofFloat(ring, View.ALPHA, 1f, 0f)
        // Repetition is set on each child animator; the set's 1200 ms duration then applies to
        // every child, giving a 1.2 s loop.
        listOf(scaleX, scaleY, alpha).forEach { it.repeatCount = ValueAnimator.INFINITE }
        pulse = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 1200
            start()
        }
    }

    fun stopAnimation() {
        pulse?.cancel()
        // A cancel can stop mid-loop, so scale and alpha are reset to their start values of 1.
        pulse = null
        ring.scaleX = 1f
        ring.scaleY = 1f
        ring.alpha = 1f
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running after the view leaves the window.
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
