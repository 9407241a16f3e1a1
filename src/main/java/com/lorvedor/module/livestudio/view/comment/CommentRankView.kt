/*
 * Shows a ranking icon for the top three places, and hides itself for any other rank, null
 * included.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentRankBinding
import com.prirara.renrovia.R

class CommentRankView : ConstraintLayout {

    private val binding: ViewCommentRankBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentRankBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setRank(rank:Int?){
        var visible = VISIBLE
        // Only 1, 2 and 3 have images; rank 2 shows the second image, while rank 4 or null leaves
        // the icon untouched and ends with the view gone.
        when(rank){
            1 -> binding.icon.setImageResource(R.mipmap.ic_live_studio_ranking_1)
            2 -> binding.icon.setImageResource(R.mipmap.ic_live_studio_ranking_2)
            3 -> binding.icon.setImageResource(R.mipmap.ic_live_studio_ranking_3)
            else -> visible = GONE
        }
        visibility = visible
    }
}
