/*
 * Shows a text label on a coloured background picked by a type code given as a string, and stays
 * hidden unless that code is known.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLabelBinding
import com.prirara.renrovia.R

class CommentUserLabelView : ConstraintLayout {

    private val binding: ViewCommentUserLabelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewCommentUserLabelBinding.inflate(LayoutInflater.from(context), this, true)
        // The view is hidden until setLabel gets a known type. isInEditMode is true only inside
        // layout tools, where the view is shown instead.
        visibility = GONE

        if(isInEditMode){
            visibility = VISIBLE
        }
    }

    fun setLabel(label:String?,type:String?){
        // Only the codes "0" to "3" pick a background and show the view; any other code, null
        // included, hides it, though the label text is still set below.
        when(type){
            "0" -> {
                binding.icon.setBackgroundResource(R.drawable.bg_title_red_new)
                visibility = VISIBLE
            }
            "1" -> {
                binding.icon.setBackgroundResource(R.drawable.bg_title_blue_new)
                visibility = VISIBLE
            }
            "2" -> {
                binding.icon.setBackgroundResource(R.drawable.bg_title_black_new)
                visibility = VISIBLE
            }
            "3" -> {
                binding.icon.setBackgroundResource(R.drawable.bg_title_purple_new)
                visibility = VISIBLE
            }
            else -> visibility = GONE
        }
        binding.label.text = label
    }
}
