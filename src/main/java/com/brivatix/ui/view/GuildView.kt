/*
 * Shows a guild tag whose text is the optional prefix in bold followed by the guild name, on a
 * background chosen from the level string. The view starts hidden and is shown only once
 * setGuildInfo gets a non-empty name.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewGuildBinding
import com.prirara.renrovia.R
class GuildView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewGuildBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hidden until data arrives, but kept visible in the layout editor preview.
     */
    init {
        binding.root.visibility = GONE
        if (isInEditMode) {
            binding.root.visibility = VISIBLE
        }
    }

    fun setGuildInfo(name: String?, level: String?, prefix: String?) {
        if (name.isNullOrEmpty()) {
            binding.root.visibility = GONE // Hide this view
            return
        }
        binding.root.visibility = VISIBLE
        // Levels are compared as strings, so "01" or null fall through to the blue default.
        val bgResId = when(level) {
            "1" -> R.drawable.shape_tag_union_red_raduis7_bg
            "2" -> R.drawable.shape_tag_union_green_raduis7_bg
            "3" -> R.drawable.shape_tag_union_yellow_raduis7_bg
            else -> R.drawable.shape_tag_union_blue_raduis7_bg
        }
        binding.tv.setBackgroundResource(bgResId)
        val text = SpannableStringBuilder("".plus(prefix ?: "").plus(name))
        // Bold covers only the prefix characters: prefix "Lv" with name "Ace" gives "LvAce" with
        // indices 0 to 2 bold, while a null prefix gives an empty span.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, prefix?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tv.text = text
    }
}
