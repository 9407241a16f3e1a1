/*
 * Shows an anchor level badge as one icon picked from ten images by the level number, and hides
 * itself for levels with no image. setLevel is the only entry point, and it writes only the icon
 * and this view's visibility.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentAnchorLevelBinding
import com.prirara.renrovia.R

class CommentAnchorLevelView : ConstraintLayout {

    private val binding: ViewCommentAnchorLevelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       // Inflating with attachToParent true puts the layout's views directly under this
       // ConstraintLayout, so the binding's icon is a child of this view.
       binding = ViewCommentAnchorLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Levels 1 to 10 swap the icon and make the view visible. 0 and every value outside
     * 1..10 hide the view.
     */
    fun setLevel(level:Int){
        // Visibility is restored before the when so a view hidden by an earlier call reappears;
        // for example setLevel(0) then setLevel(4) ends visible with the level 4 icon.
        if (level in 1..10) visibility = VISIBLE
        when(level){
            0 -> visibility = GONE
            1 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_1)
            2 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_2)
            3 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_3)
            4 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_4)
            5 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_5)
            6 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_6)
            7 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_7)
            8 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_8)
            9 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_9)
            10 -> binding.icon.setImageResource(R.mipmap.icon_anchor_level_10)
            else -> visibility = GONE
        }
    }
}
