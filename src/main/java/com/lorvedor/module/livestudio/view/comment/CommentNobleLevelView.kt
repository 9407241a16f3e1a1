/*
 * Shows a noble level icon for levels 1 to 7, and hides itself for any other value, null included.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentNobleLevelBinding
import com.prirara.renrovia.R

class CommentNobleLevelView : ConstraintLayout {

    private val binding: ViewCommentNobleLevelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentNobleLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setNobleLevel(level:Int?){
        // Visibility is worked out in a local and applied once after the when, so each call ends
        // with one visibility write; level 3 sets the third icon and leaves the view visible,
        // while level 8 keeps the old icon but hides the view.
        var visible = VISIBLE
        when(level){
            1 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_1)
            2 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_2)
            3 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_3)
            4 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_4)
            5 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_5)
            6 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_6)
            7 -> binding.icon.setImageResource(R.mipmap.icon_noble_level_7)
            else -> visible = GONE
        }
        visibility = visible
    }

}
