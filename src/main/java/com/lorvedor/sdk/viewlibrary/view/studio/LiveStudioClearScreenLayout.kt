/*
 * Slides registered views off screen on a sideways swipe and back on the opposite swipe.
 * onInterceptTouchEvent records the down point and takes the gesture once it runs mostly sideways
 * past the touch slop; onTouchEvent then decides on ACTION_UP from the total horizontal distance.
 * The cleared flag makes clearScreen and resetScreen act only on a change of state, so the
 * listener hears each change once.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The room's clear-screen layer: a horizontal swipe in [slideDirection] slides the clearable views
 * off the screen, the opposite swipe brings them back.
 */
class LiveStudioClearScreenLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class SlideDirection { LEFT, RIGHT }

    interface OnSlideListener {
        fun onScreenCleared()
        fun onScreenRestored()
    }

    var slideDirection = SlideDirection.RIGHT
    var onSlideListener: OnSlideListener? = null

    /**
     * Each registered view is moved only by translationX, so its layout position stays where it
     * was.
     */
    private val clearableViews = ArrayList<View>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var cleared = false

    fun addClearableView(view: View) {
        clearableViews.add(view)
    }

    fun clearScreen() {
        if (cleared) return
        cleared = true
        // RIGHT slides the views out by +width and LEFT by -width; width is read at call time, so
        // before layout it is 0 and nothing moves.
        val offset = if (slideDirection == SlideDirection.RIGHT) width.toFloat() else -width.toFloat()
        clearableViews.forEach { it.animate().translationX(offset).start() }
        onSlideListener?.onScreenCleared()
    }

    fun resetScreen() {
        if (!cleared) return
        cleared = false
        clearableViews.forEach { it.animate().translationX(0f).start() }
        onSlideListener?.onScreenRestored()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // With a slop of 16, dx 30 and dy 10 intercepts, while dx 30 and dy 40 leaves the
                // gesture with the children.
                return abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val dx = event.x - downX
            if (abs(dx) > touchSlop) {
                // With RIGHT, dx 50 clears and dx -50 restores; with LEFT the signs swap. A
                // release within the slop changes nothing.
                val towardsClear = (dx > 0) == (slideDirection == SlideDirection.RIGHT)
                if (towardsClear) clearScreen() else resetScreen()
            }
        }
        return true
    }
}
