/*
 * Compound view showing an icon, a title and a numeric subtitle. The icon and title are read once
 * from XML attributes in the constructor and applied there. Callers set the subtitle later through
 * either setSubtitle overload.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewMineTopItemBinding
import com.renrovia.common.util.NumberUtils
import com.prirara.renrovia.R
class MineTopItemView : ConstraintLayout {
    private val binding: ViewMineTopItemBinding
    private var icon: Drawable? = null
    private var title: String? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Passing true attaches the inflated layout directly to this view.
        binding = ViewMineTopItemBinding.inflate(LayoutInflater.from(context), this, true)
        readAttributes(context, attributeSet)
        binding.ivPic.setImageDrawable(icon)
        binding.tvTitle.text = title
    }

    private fun readAttributes(context: Context?, attributeSet: AttributeSet?) {
        context?.obtainStyledAttributes(attributeSet, R.styleable.MineTopItemView)?.apply {
            icon = getDrawable(R.styleable.MineTopItemView_mine_item_view_icon)
            title = getString(R.styleable.MineTopItemView_mine_item_view_title)
            recycle()
        }
    }

    fun setSubtitle(value: Long) {
        binding.tvSubtitle.text = value.toString()
    }

    /**
     * The string is passed through NumberUtils.parseLong and displayed as that Long's decimal
     * text. What non-numeric input becomes depends on that utility.
     */
    fun setSubtitle(value: String) {
        binding.tvSubtitle.text = NumberUtils.parseLong(value).toString()
    }
}
