/*
 * Shows an anchor level as one of ten badge drawables, and hides itself when the badge is marked
 * hidden or the level is zero. The view starts gone outside the layout editor, so nothing shows
 * until setLevel picks an icon. setLevelUrl only parses its text into a number and passes it on.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ViewAnchorLevelBinding
import com.renrovia.common.util.NumberUtils

class AnchorLevelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewAnchorLevelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.GONE
        if (isInEditMode) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Hidden wins over any level. Level 0 hides the view, and levels 1 to 9 each map to their own
     * icon. Any other value falls to the else branch and shows the level-10 icon: a negative
     * number, anything above 9, or null. For example, text that fails to parse reaches here as
     * null and shows icon 10.
     */
    fun setLevel(hidden: Boolean, level: Int?) {
        if (hidden) {
            visibility = View.GONE
            return
        }
        val resId = when (level) {
            0 -> null
            1 -> R.drawable.icon_anchor_level_1
            2 -> R.drawable.icon_anchor_level_2
            3 -> R.drawable.icon_anchor_level_3
            4 -> R.drawable.icon_anchor_level_4
            5 -> R.drawable.icon_anchor_level_5
            6 -> R.drawable.icon_anchor_level_6
            7 -> R.drawable.icon_anchor_level_7
            8 -> R.drawable.icon_anchor_level_8
            9 -> R.drawable.icon_anchor_level_9
            else -> R.drawable.icon_anchor_level_10
        }
        if (null == resId) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            binding.image.setImageResource(resId)
        }
    }

    fun setLevelUrl(hidden: Boolean, levelText: String?) {
        val level = NumberUtils.parseIntOrNull(levelText)
        setLevel(hidden, level)
    }
}
