/*
 * Makes ViewPager page vertically: a page transformer cancels each page's sideways offset and
 * shifts it by its height instead, and touch events have their axes swapped before ViewPager
 * handles them.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 竖向滑动的ViewPager：上下滑动切换直播间。页面按竖向排布，触摸事件交换横纵坐标后交给ViewPager；
 * setScrollable(false) 时不响应滑动（如清屏、连麦中）。
 */
class EVVerticalViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollable = true

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        // For a page at position 0.5, translationX of width * -0.5 cancels ViewPager's sideways
        // shift and translationY moves it half a page down; pages farther than one page away get
        // no vertical shift.
        setPageTransformer(true) { page, position ->
            // Undo the horizontal move and move the page vertically instead.
            page.translationX = page.width * -position
            page.translationY = if (position in -1f..1f) page.height * position else 0f
        }
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    /**
     * Maps y onto the x range and x onto the y range, so applying it twice gives back the original
     * coordinates.
     */
    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        ev.setLocation(ev.y / height * width, ev.x / width * height)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollable) return false
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev) // the children get the event as it was
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The && short-circuits, so with scrolling off the event is neither swapped nor handled
        // and false is returned.
        return scrollable && super.onTouchEvent(swapXY(ev))
    }
}
