/*
 * A single-line text view that keeps a marquee running no matter where focus is. It reports itself
 * as always focused and passes `true` up from every focus change, since `TextView` scrolls a
 * marquee only for a focused or selected view. The marquee setup runs at construction and again,
 * deferred, each time the view becomes visible.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class SimpleMarqueeTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        setupMarquee()
    }

    private fun setupMarquee() {
        isSelected = true
        isClickable = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without limit.
        marqueeRepeatLimit = -1
        isSingleLine = true
        isFocusable = true
        isFocusableInTouchMode = true
        setHorizontallyScrolling(true)
        movementMethod = ScrollingMovementMethod.getInstance()
        requestFocus()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Posting with a 0 delay runs the setup after the current visibility change has
            // finished instead of during it.
            postDelayed({ setupMarquee() }, 0)
        }
    }

    /**
     * Returning `true` lets several of these views scroll at once while another view actually
     * holds focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(true, direction, previouslyFocusedRect)
    }
}
