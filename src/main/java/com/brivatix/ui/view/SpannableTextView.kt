/*
 * Builds a TextView's content from appended segments, each with its own color and optional click
 * action. The segments are kept in three maps keyed by the order of addText calls. rebuildText
 * must be called after adding segments to render them; it joins them into one spannable and
 * enables clickable spans. As a lifecycle observer, the view drops stored segments when the
 * observed owner is destroyed.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SpannableTextView : TextView, LifecycleObserver {

    private val texts = HashMap<Int, String>()
    private val textColors = HashMap<Int, Int>()
    private val clickActions = HashMap<Int, (() -> Unit)?>()

    /**
     * Next index for addText, and also the loop bound in rebuildText.
     */
    private var textCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onParentCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onParentDestroy() {
        clearTexts()
    }

    fun addText(text: String, color: Int, action: (() -> Unit)? = null) {
        texts[textCount] = text
        textColors[textCount] = color
        clickActions[textCount] = action
        ++textCount
    }

    fun clearTexts() {
        texts.clear()
        textColors.clear()
        clickActions.clear()
    }

    fun rebuildText() {
        val sb = SpannableStringBuilder()
        var startPosition = 0
        var endPosition: Int
        for (i in 0 until textCount) {
            val text = texts[i] ?: ""
            endPosition = startPosition + text.length
            val color = textColors[i]
            val actionItem = clickActions[i]
            sb.append(text)
            // Every segment gets a span, even without an action, so its color is applied; for
            // example, segments "ab" and "cde" span 0..2 and 2..5.
            sb.setSpan(ClickSpan(action = actionItem, color = color), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            startPosition = endPosition
        }
        setText(sb)
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick, and the
        // transparent highlight hides the press tint.
        movementMethod = LinkMovementMethod.getInstance()
        setHighlightColor(Color.TRANSPARENT)
    }

    private class ClickSpan(private val action: (() -> Unit)? = null, private val color: Int? = null) : ClickableSpan() {
        override fun onClick(widget: View) {
            action?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.let { ds.color = it }
            ds.isUnderlineText = false
        }
    }
}
