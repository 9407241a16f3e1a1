package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.renrovia.common.util.LogUtil

class NicknameTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Removes directional and zero-width control characters from the nickname
    private fun stripInvisibleChars(text: CharSequence?): String {
        return try {
            // Null text is shown as an empty string.
            val str = text?.toString() ?: ""
            str
                .replace("\u202A", "")
                .replace("\u200C", "")
                .replace("\u200F", "")
                .replace("\u202B", "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Every setText overload funnels here, so XML text is stripped too. Converting to String drops
     * any spans.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        LogUtil.log(TAG, "setText($text, $type)")
        super.setText(stripInvisibleChars(text), type)
    }

    companion object {
        private val TAG = NicknameTextView::class.java.simpleName
    }
}
