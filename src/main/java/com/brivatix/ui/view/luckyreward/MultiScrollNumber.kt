/*
 * A text view that counts from one integer to another over 500 ms.
 */
package com.brivatix.ui.view.luckyreward

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 滚动数字：从旧值滚到新值
 */
class MultiScrollNumber(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    fun updateNumber(from: Int, to: Int) {
        // Cancels the previous run so two animators never write the text at once.
        animator?.cancel()
        text = from.toString()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = 500L
            // Going from 3 to 10, the text steps through the values between them and ends at 10.
            addUpdateListener { text = (it.animatedValue as Int).toString() }
            start()
        }
    }
}
