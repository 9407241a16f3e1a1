/*
 * Shows a VIP level icon. Levels 1 to 30 each have their own image, higher levels reuse the level
 * 30 image, and null or non-positive levels hide the view. setVipLevel is the only entry point and
 * writes only the icon and this view's visibility.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentVipLevelBinding
import com.prirara.renrovia.R

class CommentVipLevelView : ConstraintLayout {

    private val binding: ViewCommentVipLevelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       // The binding is assigned in the two-argument constructor, which the one-argument one
       // delegates to, so it is set however the view is created.
       binding = ViewCommentVipLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setVipLevel(level: Int?) {
        // Null and zero or negative levels return early, so the icon keeps whatever an earlier
        // call set while the view is gone.
        if(level == null){
            visibility = GONE
            return
        }
        if(level <= 0){
            visibility = GONE
            return
        }else{
            // Visibility is set before the icon so a view hidden by an earlier call shows again
            // for any positive level.
            visibility = VISIBLE
        }

        // Inside 1..30 the when lists every value, so each level in the range gets its own image;
        // for example level 17 loads the seventeenth image.
        if(level in 1..30){
            when(level){
                1 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_1)
                2 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_2)
                3 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_3)
                4 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_4)
                5 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_5)
                6 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_6)
                7 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_7)
                8 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_8)
                9 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_9)
                10 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_10)
                11 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_11)
                12 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_12)
                13 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_13)
                14 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_14)
                15 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_15)
                16 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_16)
                17 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_17)
                18 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_18)
                19 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_19)
                20 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_20)
                21 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_21)
                22 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_22)
                23 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_23)
                24 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_24)
                25 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_25)
                26 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_26)
                27 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_27)
                28 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_28)
                29 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_29)
                30 -> binding.icon.setImageResource(R.mipmap.ic_vip_level_30)
            }
        }else{
            // Levels above 30 are capped at the last image; for example level 45 shows the same
            // icon as level 30.
            binding.icon.setImageResource(R.mipmap.ic_vip_level_30)
        }
    }
}
