/*
 * Shows an honorary title label that stays hidden until setTitle gets a non-empty title, then
 * picks the label's background from the level string.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewHonoraryTitleBinding
import com.prirara.renrovia.R
class HonoraryTitleView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewHonoraryTitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hidden by default, while the layout editor preview keeps it visible.
     */
    init {
        binding.root.visibility = GONE
        if (isInEditMode) {
            binding.root.visibility = VISIBLE
        }
    }

    fun setTitle(title: String?, level: String?) {
        if (title.isNullOrEmpty()) {
            binding.root.visibility = GONE // Hide this view
            return
        }
        binding.root.visibility = VISIBLE
        // Only the strings "1" to "3" choose blue, black and purple; any other level, null
        // included, gives the red background.
        binding.tv.setBackgroundResource(when(level) {
            "1" -> R.drawable.bg_title_blue_new
            "2" -> R.drawable.bg_title_black_new
            "3" -> R.drawable.bg_title_purple_new
            else -> R.drawable.bg_title_red_new
        })
        binding.tv.text = title
    }
}
