/*
 * Shows a live-room card. setLiveInfo fills the cover, title and badge image, setLiving toggles
 * the live overlay with its viewer count and pkStatus icon, and setTagBackground shows a colored
 * text tag. Each setter touches only its own views, so they can be called in any order.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivatix.ui.databinding.ItemLiveViewBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.AppLogger
import com.prirara.renrovia.R
class ItemLiveView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ItemLiveViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLiveInfo(
        title: String?,
        coverUrl: String?,
        live: Boolean? = false
    ) {
        AppLogger.log("ItemLiveView", "init($title, $coverUrl, $live)")
        GlideUtil.loadUrlWithPlaceholder(binding.coverImage, coverUrl, R.drawable.ic_cover_placeholder)
        binding.livingImage.apply {
        }
        binding.nicknameText.text = title
        // The vip label image follows the live flag, and both null and false hide it.
        binding.vipLabelImage.visibility = if (live == true) VISIBLE else GONE
    }

    /**
     * When not living, only the overlay and the pkStatus icon are hidden; the count text and
     * living image keep whatever was set before.
     */
    fun setLiving(isLiving: Boolean, countOfUser: Int?, pkStatus: Boolean?) {
        if (isLiving) {
            binding.layout.visibility = VISIBLE
            binding.pkStatusImage.visibility = if (pkStatus == true) VISIBLE else GONE
            GlideUtil.loadResourceSafely(binding.livingImage, R.drawable.gif_living)
            // A null count shows empty text.
            binding.watchCountText.text = countOfUser?.toString().orEmpty()
        } else {
            binding.layout.visibility = GONE
            binding.pkStatusImage.visibility = GONE
        }

    }

    fun setTagBackground(tagType: Int?, tag: String?) {
        if (tag.isNullOrEmpty()) {
            binding.livingLabel.visibility = GONE
        } else {
            binding.livingLabel.visibility = VISIBLE
            binding.livingLabel.text = tag
            // Tag types 1 to 5 each pick their own background; null or any other value gets the
            // default.
            val resId = when(tagType) {
                1 -> R.drawable.ic_bg_pink
                2 -> R.drawable.ic_bg_blue
                3 -> R.drawable.ic_bg_yellow
                4 -> R.drawable.ic_bg_green
                5 -> R.drawable.ic_bg_yellow2
                else -> R.drawable.ic_bg_default
            }
            binding.livingLabel.background = ContextCompat.getDrawable(context, resId)
        }
    }
}
