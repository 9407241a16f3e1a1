/*
 * Live-studio badge that shows the anchor's current rank and switches its background for first
 * place.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioRealTimeRankingsBinding

import com.prirara.renrovia.R
class LiveStudioRealTimeRankingsView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ViewLiveStudioRealTimeRankingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Text and background are decided separately: rank 3 shows "第3名" on the default background,
     * rank 1 gets the first-place background, and 0 or below hides the text but still sets the
     * default background.
     */
    fun setAuthorRank(rank: Int) = binding.run {
        if (rank > 0) {
            tvRank.isVisible = true
            tvRank.text = "第%s名".format(rank)
        } else {
            tvRank.isVisible = false
        }
        if (1 == rank) {
            container.setBackgroundResource(R.drawable.shape_ff6b2e_ffa45a_radius)
        } else {
            container.setBackgroundResource(R.drawable.shape_33000000_radius)
        }
    }
}
