/*
 * Shows a progress bar with a "value/max" label. The view is hidden from construction until a
 * positive max arrives, and after that it stays visible even if later calls pass zero.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorAssignmentBinding

class LiveStudioAuthorAssignmentView : ConstraintLayout {
    private val binding =
        ViewLiveStudioAuthorAssignmentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.root.visibility = View.GONE
    }

    fun updateProgress(value: Int, max: Int) {
        if (max > 0) {
            binding.root.visibility = View.VISIBLE
        }
        binding.tvProgress.text = String.format("%s/%s", value, max)
        // max is set before progress so that a new value above the old max is not clamped; for
        // example, going from max 5 to value 8 of max 10.
        binding.seekBar.max = max
        binding.seekBar.progress = value
    }
}
