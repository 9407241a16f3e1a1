/*
 * A menu row whose icon and title come from XML attributes. The title read at creation is kept,
 * and setFinished and setInProgress rebuild the shown text from it plus a state string.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewMineItemBinding
import com.prirara.renrovia.R

/**
 * “我的”页的一项：图标和标题取自 mine_item_view_icon / mine_item_view_title
 */
class MineItemView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    private val binding: ViewMineItemBinding = ViewMineItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.MineItemView).apply {
            binding.ivPic.setImageDrawable(getDrawable(R.styleable.MineItemView_mine_item_view_icon))
            binding.tvTitle.text = getString(R.styleable.MineItemView_mine_item_view_title)
            // Releases the attribute array once both values are read.
            recycle()
        }
    }

    /**
     * Declared after the init block, so it is set after the attribute title is applied and holds
     * that title.
     */
    private val title: CharSequence = binding.tvTitle.text ?: ""
    private var finished = false
    private var inProgress = false

    /** The task entry's state: a finished or running task shows it after the title. */
    fun setFinished(finished: Boolean) {
        this.finished = finished
        showState()
    }

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
        showState()
    }

    private fun showState() {
        binding.tvTitle.text = when {
            // Finished wins over in progress: with both true, the finished string is shown. With
            // both false, the plain title comes back.
            finished -> context.getString(R.string.mine_item_finished, title)
            inProgress -> context.getString(R.string.mine_item_in_progress, title)
            else -> title
        }
    }
}
