package com.renrovia.common.util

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

    fun appendLink(text: String?, color: Int, onClick: () -> Unit): ColorTextBuilder = apply {
        builder.append(ClickableText(text).color(color).onClick(onClick))
    }

    fun appendClickable(text: String?, color: Int, onClick: () -> Unit): ColorTextBuilder = appendLink(text, color, onClick)

    fun build(): SpannableStringBuilder = builder.build()

    fun applyTo(textView: TextView) = builder.applyTo(textView)
}
