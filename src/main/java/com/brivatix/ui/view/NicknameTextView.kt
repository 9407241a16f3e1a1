/*
 * TextView for nicknames that cleans every text it receives. setText is overridden, so every
 * assignment, including XML text applied during construction, passes through stripInvisibleChars
 * before display.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.renrovia.common.util.LogUtil

class NicknameTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Removes directional and zero-width control characters from the nickname; the zero-width
    // joiner (U+200D) stays because emoji sequences need it.
    private fun stripInvisibleChars(text: CharSequence?): String {
        // Null becomes an empty string. If anything throws, the text is blanked instead of being
        // shown uncleaned.
        return try {
            val str = text?.toString() ?: ""
            str.replace(Regex("[\u061C\u200B\u200C\u200E\u200F\u202A-\u202E\u2060-\u2064\u2066-\u2069\uFEFF]"), "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Logs the raw text before cleaning, then hands the cleaned string to TextView with the same
     * buffer type.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        LogUtil.log(TAG, "setText($text, $type)")
        super.setText(stripInvisibleChars(text), type)
    }

    companion object {
        private val TAG = NicknameTextView::class.java.simpleName
    }
}
