/*
 * Appends colored, sized, image or clickable pieces to an AgreementTextBuilder, which does the
 * span work.
 */
package com.renrovia.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * 按颜色拼接文字，可带点击的链接段
 */
class ColorTextBuilder {

    private val builder = AgreementTextBuilder()

    fun append(text: String?, color: Int): ColorTextBuilder = apply {
        builder.append(ClickableText(text).color(color))
    }

    /** 文字按 size (px) 大小显示 */
    fun append(text: String?, color: Int, size: Int): ColorTextBuilder = apply {
        builder.append(ClickableText(text).color(color).setTextSize(size))
    }

    fun appendText(text: String?, color: Int): ColorTextBuilder = append(text, color)

    /**
     * 图片占一个字符，按 size (px) 见方显示
     */
    fun appendImage(context: Context, drawable: Drawable, size: Int): ColorTextBuilder = apply {
        // ImageSpan draws the drawable at its bounds, so a size of 48 shows it as 48 by 48 px.
        drawable.setBounds(0, 0, size, size)
        // A single space is the character that the image replaces.
        builder.append(ClickableText(" ").image(drawable))
    }

    fun appendLink(text: String?, color: Int, onClick: () -> Unit): ColorTextBuilder = apply {
        builder.append(ClickableText(text).color(color).onClick(onClick))
    }

    /**
     * Alias for appendLink.
     */
    fun appendClickable(text: String?, color: Int, onClick: () -> Unit): ColorTextBuilder = appendLink(text, color, onClick)

    /**
     * Each call builds a new string from all pieces appended so far.
     */
    fun build(): SpannableStringBuilder = builder.build()

    fun applyTo(textView: TextView) = builder.applyTo(textView)
}
