/*
 * Shows a user level badge: the number as text over a background and icon picked by the range the
 * level falls in. setLevel sets the view visible first and then may hide it again, so each call
 * decides visibility afresh.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLevelBinding
import com.prirara.renrovia.R

class CommentUserLevelView : ConstraintLayout {

    private val binding: ViewCommentUserLevelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentUserLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Ranges map to styles: 1..50 gives style 1, 51..100 style 2, 101..130 style 3, 131..150 style
     * 4, 151..200 style 5, and 201 and above style 6. For example, level 120 gets style 3.
     */
    fun setLevel(level:Int){
        // Starting from VISIBLE brings back a view hidden by an earlier call; only 0 and negative
        // levels hide it again.
        visibility = VISIBLE
        if (level == 0) {
            visibility = GONE
        } else if (level in 1..50) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_1_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_1)
        } else if (level in 51..100) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_2_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_2)
        } else if (level in 101..130) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_3_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_3)
        } else if (level in 131..150) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_4_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_4)
        } else if (level in 151..200) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_5_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_5)
        } else if (level >= 201) {
            binding.levelRoot.setBackgroundResource(R.drawable.shape_user_level_6_bg)
            binding.icon.setImageResource(R.mipmap.icon_user_level_6)
        }else{
            visibility = GONE
        }
        // The text is written for every level, even hidden ones, so setLevel(0) leaves "0" in a
        // gone view.
        binding.level.text = level.toString()
    }
}
