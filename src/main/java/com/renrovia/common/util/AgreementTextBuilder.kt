/*
 * Builds one spannable string from ClickableText items in the order they were added. Each item's
 * text is appended and its color, size, click and image spans cover exactly that range. applyTo
 * sets the result on a TextView and turns on link handling only when some item is clickable.
 */
package com.renrovia.common.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

/**
 * 把多段 [ClickableText] 拼成一段带颜色、字号与点击的文字
 */
class AgreementTextBuilder {

    /**
     * The order of insertion is the order of the text.
     */
    private val items = ArrayList<ClickableText>()

    fun append(text: ClickableText): AgreementTextBuilder = apply { items.add(text) }

    /**
     * add and addItem are aliases for append.
     */
    fun add(text: ClickableText): AgreementTextBuilder = append(text)

    fun addItem(text: ClickableText): AgreementTextBuilder = append(text)

    /**
     * Builds a fresh string on each call, so items added afterwards appear in the next build.
     */
    fun build(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        items.forEach { item ->
            val start = builder.length
            builder.append(item.text ?: "")
            val end = builder.length
            // A null or empty text adds no characters, so it gets no spans.
            if (start == end) return@forEach
            item.colorValue?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            item.sizeValue?.let { builder.setSpan(AbsoluteSizeSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            item.span()?.let { builder.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            // The ImageSpan draws the drawable in place of the item's characters.
            item.image?.let { builder.setSpan(ImageSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }

    /**
     * 设为 TextView 的文字；有可点击的段落时启用链接点击
     */
    fun applyTo(textView: TextView) {
        textView.text = build()
        // A ClickableSpan only receives taps with LinkMovementMethod set, and the transparent
        // highlight avoids a colored background on press.
        if (items.any { it.click != null }) {
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Alias for applyTo.
     */
    fun into(textView: TextView) = applyTo(textView)
}
