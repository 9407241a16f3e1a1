/*
 * Bottom toolbar button for the live studio that shows one icon chosen by a Type, plus a red dot,
 * a count badge and a link-mic area. applyType picks either the animated or the static image view.
 * The link-mic area has three states, set by setBadgeVisible, showIcons and hideIcons. loadIcon
 * only fills the avatar image, so the avatar appears once showIcons has run.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomToolBarItemButtonBinding
import com.renrovia.common.util.LogUtil

import com.prirara.renrovia.R
class LiveStudioBottomToolBarItemButton(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    var index: Int = 0
    var type: Type = Type.UNKNOWN

    /**
     * Inflating with attachToParent true adds the layout's views under this ConstraintLayout, so
     * no separate addView is needed.
     */
    private val binding = ViewLiveStudioBottomToolBarItemButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun applyType(type: Type) {
        this.type = type
        // The drawable is fetched to learn its class, because animation-list and animated image
        // drawables only play after start(), which setImageResource would not call.
        val drawable = resources.getDrawableForDensity(type.resId, 100, null)
        // Both views are hidden first so that only the branch taken below leaves one visible, even
        // when a button is given a new type.
        binding.gifIcon.isVisible = false
        binding.ivIcon.isVisible = false
        when {
            drawable is AnimationDrawable -> {
                binding.gifIcon.let {
                    it.isVisible = true
                    it.setImageDrawable(drawable)
                    drawable.start()
                }
            }

            // The version check is evaluated first, so AnimatedImageDrawable is never referenced
            // below API 28.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable is AnimatedImageDrawable -> {
                binding.gifIcon.let {
                    it.isVisible = true
                    it.setImageDrawable(drawable)
                    drawable.start()
                }
            }

            else -> {
                binding.ivIcon.let {
                    it.isVisible = true
                    it.setImageResource(type.resId)
                }
            }
        }
    }

    /**
     * Maps each toolbar action to its drawable; UNKNOWN carries 0 and is the starting value of
     * type.
     */
    enum class Type(val resId: Int) {
        UNKNOWN(0),
        GIFT(R.drawable.anim_list_gift),
        HOT_CARD(R.drawable.ic_live_studio_bottom_bar_hot_card),
        GAME(R.drawable.ic_live_studio_bottom_bar_play),
        LINK_MIC(R.drawable.ic_live_studio_bottom_bar_link_mic),
        RED_ENVELOPES(R.drawable.ic_live_studio_bottom_bar_red_envelopes),
        PK(R.drawable.ic_live_studio_bottom_bar_pk),
        MORE(R.drawable.ic_live_studio_bottom_bar_more);
    }

    fun setRedPointVisible(isShow: Boolean) {
        LogUtil.log("isShowRedPoint", "isShowRedPoint($isShow)")
        binding.ivRedPoint.isVisible = isShow
    }

    /**
     * Waiting state: hides the avatar and linking animation and shows the waiting text, or hides
     * all three when isShow is false.
     */
    fun setBadgeVisible(isShow: Boolean) = binding.run {
        sivLinkMicAvatar.isVisible = false
        givLinkMicLinking.isVisible = false
        tvLinkMicWaiting.isVisible = isShow
    }

    /**
     * Zero and negative counts hide the number; for example 5 shows "5", while 0 or -1 hides the
     * text view.
     */
    fun setBadgeCount(count: Int) = binding.run {
        if (count <= 0) {
            binding.tvCount.isVisible = false
        } else {
            binding.tvCount.isVisible = true
            binding.tvCount.text = count.toString()
        }
    }

    fun showIcons() = binding.run {
        sivLinkMicAvatar.isVisible = true
        givLinkMicLinking.isVisible = true
        tvLinkMicWaiting.isVisible = false
    }

    /**
     * Ends in the same state as setBadgeVisible(false).
     */
    fun hideIcons() = binding.run {
        sivLinkMicAvatar.isVisible = false
        givLinkMicLinking.isVisible = false
        tvLinkMicWaiting.isVisible = false
    }

    /**
     * The image loads asynchronously, and the avatar's visibility is not changed here.
     */
    fun loadIcon(url: String?) {
        binding.run {
            Glide.with(sivLinkMicAvatar)
                .load(url)
                .into(sivLinkMicAvatar)
        }
    }
}
