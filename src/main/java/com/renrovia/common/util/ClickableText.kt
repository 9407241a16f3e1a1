/*
 * A piece of text with optional color, size in px, click action and replacement image. Its setters
 * return the same object so they can be chained, and AgreementTextBuilder reads the internal
 * fields when it builds the spans.
 */
package com.renrovia.common.util

import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 一段文字及其颜色、字号 (px)、点击动作，由 [AgreementTextBuilder] 拼接
 */
class ClickableText(text: Any?) {

    /**
     * Any value is turned into a string with toString, e.g. 5 becomes "5"; null stays null.
     */
    val text: String? = text?.toString()

    /**
     * Each field is null until its setter is called, and a null field adds no span.
     */
    internal var colorValue: Int? = null
    internal var sizeValue: Int? = null
    internal var click: (() -> Unit)? = null
    internal var image: Drawable? = null

    fun color(color: Int): ClickableText = apply { this.colorValue = color }

    /**
     * setColor, withColor, textColor and setTextColor all set the same color as color.
     */
    fun setColor(color: Int): ClickableText = color(color)

    fun withColor(color: Int): ClickableText = color(color)

    fun textColor(color: Int): ClickableText = color(color)

    fun setTextColor(color: Int): ClickableText = color(color)

    /**
     * The size is an absolute size in pixels, used in an AbsoluteSizeSpan.
     */
    fun setTextSize(px: Int): ClickableText = apply { this.sizeValue = px }

    fun onClick(listener: () -> Unit): ClickableText = apply { this.click = listener }

    /**
     * Alias for onClick.
     */
    fun setClickAction(listener: () -> Unit): ClickableText = onClick(listener)

    /** 以图片代替这段文字显示 */
    fun image(drawable: Drawable): ClickableText = apply { this.image = drawable }

    /**
     * Returns null when no click is set, so plain text gets no ClickableSpan.
     */
    internal fun span(): ClickableSpan? {
        val listener = click ?: return null
        // The color is read when the span is created, so changing it after build does not change
        // the link.
        val textColor = colorValue
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the item's color instead of the default link color and removes the
                // underline.
                textColor?.let { ds.color = it }
                ds.isUnderlineText = false
            }
        }
    }
}
