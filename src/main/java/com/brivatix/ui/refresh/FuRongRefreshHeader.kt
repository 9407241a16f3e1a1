/*
 * A pull-to-refresh header for SmartRefreshLayout whose only moving part is the iv_loading icon.
 * While the user drags, onMoving turns the icon in proportion to the pull. When refreshing starts,
 * onStartAnimator starts an endless spin. onMoving clears it once the header is back at zero
 * offset and not being dragged. Every other callback either returns a constant or does nothing.
 */
package com.brivatix.ui.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.prirara.renrovia.R

import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshKernel
@SuppressLint("ViewConstructor")
class FuRongRefreshHeader(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), RefreshHeader {

    /**
     * Filled on the first getView call. Because inflate attaches to this, it holds this header
     * itself, and iv_loading can be found only after that call.
     */
    private var rootView: View? = null

    /**
     * Turns about the icon's own centre, counter-clockwise from 0 to -360 degrees, one turn per
     * 2000 ms, restarting until cleared.
     */
    private val loadingAnimation =
        RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }


    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
        findViewById<AppCompatImageView>(R.id.iv_loading)?.apply {
            startAnimation(loadingAnimation)
        }
    }

    override fun onInitialized(kernel: RefreshKernel, headerHeight: Int, extendHeight: Int) {
    }

    /**
     * 不支持代码触发的展开
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_refresh_header_fu_rong, this, true)
        }
        return rootView!!
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

    /**
     * Every branch is empty, so state changes never touch the view.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None -> {
            }
            RefreshState.PullDownToRefresh -> {
            }
            RefreshState.Refreshing -> {
            }
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The library waits this many milliseconds after a finished refresh before collapsing the
        // header. The spin keeps going until onMoving reports percent 0.
        return 300
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
        if (isDragging) {
            findViewById<AppCompatImageView>(R.id.iv_loading)?.apply {
                // Clockwise, half a turn per full header height: percent 0.5 gives 90 degrees and
                // 1.0 gives 180.
                rotation = 360 * percent / 2
            }
        } else if (0f == percent) {
            // Runs only at exactly zero when not dragging, which is after the header has fully
            // retracted.
            findViewById<AppCompatImageView>(R.id.iv_loading)?.clearAnimation()
        }
    }


    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
    }

}
