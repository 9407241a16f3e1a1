/*
 * Draws a fans group tag: a background and icon chosen by group type, the group name, and an
 * optional level icon. setFansGroup decides the visibility of both the whole view and the level
 * icon on each call, so one instance can be rebound with new data again and again.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentFansGroupBinding
import com.prirara.renrovia.R

class CommentFansGroupView : ConstraintLayout {

    private val binding: ViewCommentFansGroupBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentFansGroupBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun setFansGroup(groupType:Int?,fansGroupName:String?,level:Int){
        // A null or empty name hides the whole tag before the type or level is looked at.
        if(fansGroupName.isNullOrEmpty()){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Types other than 1, 2 and 3, null included, hide the view, yet the name and level below
        // are still written into it.
        when(groupType){
            1 -> {
                binding.layout.setBackgroundResource(R.drawable.shape_fans_group_view_bg_1)
                binding.icon.setImageResource(R.mipmap.ic_fans_group_icon_1)
            }
            2 -> {
                binding.layout.setBackgroundResource(R.drawable.shape_fans_group_view_bg_2)
                binding.icon.setImageResource(R.mipmap.ic_fans_group_icon_2)
            }
            3 -> {
                binding.layout.setBackgroundResource(R.drawable.shape_fans_group_view_bg_3)
                binding.icon.setImageResource(R.mipmap.ic_fans_group_icon_3)
            }
            else -> visibility = GONE
        }
        binding.fansGroupName.text = fansGroupName
        // The level icon is made visible again on every call because a level outside 1..9 hides
        // it; for example level 12 leaves the tag showing with no level icon.
        binding.level.visibility = VISIBLE
        when(level){
            1 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_1)
            2 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_2)
            3 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_3)
            4 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_4)
            5 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_5)
            6 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_6)
            7 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_7)
            8 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_8)
            9 -> binding.level.setImageResource(R.mipmap.ic_fans_group_level_9)
            else -> binding.level.visibility = GONE
        }
    }
}
