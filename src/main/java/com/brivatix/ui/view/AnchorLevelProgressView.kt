package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewAnchorLevelProgressBinding
import com.renrovia.common.util.LogUtil

class AnchorLevelProgressView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {
    private val binding = ViewAnchorLevelProgressBinding.inflate(LayoutInflater.from(context), this)
    private var progress = 0

    /**
     * 设置进度<br/>
     * 进度范围默认[0, 100]闭区间内
     */
    fun setProgress(progress: Int, max: Int = 100) {
        this.progress = progress
        // Widths are read at call time. Before the first layout they are 0, so the bar gets width
        // 0 but the progress is still stored.
        val parentWidth = binding.root.width
        val avatarWidth = binding.avatarSpace.width
        val space = parentWidth - avatarWidth
        // The bar fills the width left of the avatar. Parent 300, avatar 60, max 100, progress 50
        // gives 240 / 100 * 50 = 120 px. Progress is not clamped.
        val progressWidth = space * 1.0f / max * progress
        LogUtil.log(TAG, "progressWidth = $progressWidth")
        val params = binding.progressSpace.layoutParams
        // A repeated width returns early; the width is recomputed on each call, so a change of max
        // or of the measured widths still resizes the bar.
        if (params.width == progressWidth.toInt()) return
        params.width = progressWidth.toInt()
        binding.progressSpace.layoutParams = params

        LogUtil.log(TAG, "parentWidth = $parentWidth avatarWidth = $avatarWidth  progress = $progress  max = $max")
    }

    companion object {
        private const val TAG = "AnchorLevelProgressView"
    }
}
