/*
 * A CoordinatorLayout whose touch handling can be switched off with setScrollable(false), after
 * which it takes every gesture from its children.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {
    private var scrollable = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning true intercepts the gesture, so children stop receiving it and the events go
        // to this layout's own onTouchEvent.
        return if (!scrollable) {
            val str = "isScrollable = $scrollable"
            true
        } else super.onInterceptTouchEvent(event)
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }
}
