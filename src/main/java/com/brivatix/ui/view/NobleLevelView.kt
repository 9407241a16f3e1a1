/*
 * Shows a noble level badge or hides itself. setLevel hides the view when showRoomNoble is true or
 * the level is 0. Levels 1 to 6 each pick their own drawable. Any other value falls to
 * icon_noble_level_7.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewNobleLevelBinding
import com.renrovia.common.util.NumberUtils
import com.prirara.renrovia.R
class NobleLevelView : ConstraintLayout {
    private val binding: ViewNobleLevelBinding

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
            binding = ViewNobleLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLevel(showRoomNoble: Boolean, level: Int?) {
        if (showRoomNoble) {
            visibility = View.GONE
            return
        }
        // A null level matches none of the numbered branches and takes else. So null, -1 or 9 all
        // show icon_noble_level_7, and only 0 maps to hidden.
        val levelId = when (level) {
            0 -> null
            1 -> R.drawable.icon_noble_level_1
            2 -> R.drawable.icon_noble_level_2
            3 -> R.drawable.icon_noble_level_3
            4 -> R.drawable.icon_noble_level_4
            5 -> R.drawable.icon_noble_level_5
            6 -> R.drawable.icon_noble_level_6
            else -> R.drawable.icon_noble_level_7
        }
        if (null == levelId) {
            visibility = View.GONE
            return
        }
        // Visibility is set back to VISIBLE because an earlier call on the same view may have
        // hidden it.
        visibility = View.VISIBLE
        binding.imageView.setImageResource(levelId)
    }

    fun setLevel(showRoomNoble: Boolean, level: String?) {
        // The string goes through NumberUtils.parseInt, and its result follows the same mapping as
        // the Int overload.
        setLevel(showRoomNoble, NumberUtils.parseInt(level))
    }
}
