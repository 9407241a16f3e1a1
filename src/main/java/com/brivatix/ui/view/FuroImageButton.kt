/*
 * Image button that drops to half opacity while a touch is held and returns to full opacity on
 * release or cancel, leaving click handling to the superclass.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton

class FuroImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    init {
        isClickable = true
        if (!isInEditMode) {
            // Transparent background, skipped in the layout editor preview.
            setBackgroundColor(0)
        }
    }

    // Dims the button while it is pressed
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> alpha = 0.5f
            MotionEvent.ACTION_UP -> alpha = 1f
            MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
