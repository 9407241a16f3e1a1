/*
 * A live-corner page that shows award-burst progress as a bar and percentage text, and an icon for
 * a burst gift taken from the cached gift list. refreshAwardBurstData drives the whole display and
 * caches the chosen gift in currentGift. updateVisibility shows or hides the burst button
 * depending on anchor status, and setBtClick attaches its click handler.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.ViewLiveAwardBurstBinding
import com.renrovia.common.util.LogUtil
import com.renrovia.network.cache.AppResources
import entity.GiftItem

class AwardBurstLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.CornerPage {
    private val binding = ViewLiveAwardBurstBinding.inflate(LayoutInflater.from(context), this, true)
    var currentGift: GiftItem? = null


    fun updateVisibility(isAnchor: Boolean) {
        if (isAnchor) {
            // For anchors the button copies this layout's own current visibility instead of being
            // forced to VISIBLE.
            binding.btnBurst.visibility = this.visibility
        } else {
            binding.btnBurst.visibility = View.GONE
        }
    }

    fun refreshAwardBurstData(isAward: Boolean, progress: Int) {
        LogUtil.log("refreshAwardBurstDataUI", "refreshAwardBurstDataUI($isAward, $progress)")
        // Either flag returns early, before the gift icon is loaded. Values outside 0..100, such
        // as -1 or 150, leave the text and bar unchanged but still reach the gift lookup.
        if (isAward || (progress == 100)) {
            binding.tvProgress.setText(R.string.in_award_bursting)
            binding.progressBar.progress = 100
            return
        } else if (progress >= 0 && progress < 100) {
            binding.tvProgress.text = "$progress%"
            binding.progressBar.progress = progress
        }
        // Pick the first gift of type 5 as the burst gift
        if (currentGift == null) {
            // The scan runs only while no gift is cached, so later changes to the gift list are
            // not picked up. If no gift matches, it repeats on every call and no icon is loaded.
            for (gift in AppResources.getGifts()) {
                LogUtil.log("refreshAwardBurstDataUI", "${gift.name}  -  ${gift.type}")
                if (5 == gift.type) {
                    currentGift = gift
                    break
                }
            }
        }
        currentGift?.let {
            Glide.with(context)
                .load(it.iconUrl)
                .into(binding.ivGift)
        }
    }

    fun setBtClick(onClickListener: OnClickListener?) {
        binding.btnBurst.setOnClickListener(onClickListener)
    }
}
