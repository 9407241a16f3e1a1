/*
 * Shows the top three contributors in three fixed slots, each with an avatar, a rank frame image
 * and a nickname, and reports avatar taps to one registered listener. updateContributor fills a
 * slot by position and stores that slot's name and anonymous flag in per-slot fields. The avatar
 * click handlers read those fields back, so a slot that was never filled ignores taps. The title,
 * the placeholder nicknames and the rank frame drawables are fixed in code. Custom frames come
 * from AppResources, looked up by gift id.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewContributorListTop3Binding
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R

class ContributorListTop3View(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ViewContributorListTop3Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until updateContributor fills the slot, and the click handlers skip the listener
     * while it is null.
     */
    private var top1Name: String? = null
    private var top2Name: String? = null
    private var top3Name: String? = null

    private var top1Anonymous: Boolean = false
    private var top2Anonymous: Boolean = false
    private var top3Anonymous: Boolean = false

    private var contributorClickListener: OnContributorClickListener? = null

    /**
     * Non-blank as written, so init always takes the branch that shows the title view.
     */
    private var title: String? = "尊贵榜"

    init {
        // These placeholder nicknames stay until updateContributor fills each slot.
        binding.nicknameText1.text = "虚位以待"
        binding.nicknameText2.text = "虚位以待"
        binding.nicknameText3.text = "虚位以待"

        if (title.isNullOrBlank()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        }
        binding.avatarView1.setOnClickListener { onTop1Click(it) }
        binding.avatarView2.setOnClickListener { onTop2Click(it) }
        binding.avatarView3.setOnClickListener { onTop3Click(it) }
    }

    /**
     * Positions 0, 1 and 2 fill the first, second and third slot, and any other position changes
     * nothing on screen. The frame item is still looked up from giftId before the position is
     * checked.
     */
    fun updateContributor(position: Int, name: String?, icon: String?, giftId: Int?, nickname: String?, anonymous: Boolean) {
        val uiItem = AppResources.instance.getUiItem(giftId)
        val frameUrl = uiItem.frameUrl
        when (position) {
            0 -> {
                top1Name = name
                top1Anonymous = anonymous
                // The fixed rank frame shows when the contributor is anonymous or the gift has no
                // frame URL; otherwise the rank frame is hidden and the custom frame URL goes to
                // the avatar view.
                if (anonymous || frameUrl.isNullOrEmpty()) {
                    binding.avatarFrame1.visibility = View.VISIBLE
                } else {
                    binding.avatarFrame1.visibility = View.GONE
                }
                binding.avatarFrame1.setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_1)
                // An anonymous entry shows the stealth avatar, no custom frame and a fixed
                // nickname, but name is still stored above and reaches the listener with anonymous
                // set to true.
                if (anonymous) {
                    binding.avatarView1.setAvatar(R.drawable.ic_stealth_avatar)
                    binding.avatarView1.setCustomFrame(null)
                    binding.nicknameText1.text = "神秘人"
                } else {
                    binding.avatarView1.setAvatar(icon)
                    binding.avatarView1.setCustomFrame(frameUrl)
                    binding.nicknameText1.text = nickname
                }
            }
            1 -> {
                top2Name = name
                top2Anonymous = anonymous
                if (anonymous || frameUrl.isNullOrEmpty()) {
                    binding.avatarFrame2.visibility = View.VISIBLE
                } else {
                    binding.avatarFrame2.visibility = View.GONE
                }
                binding.avatarFrame2.setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_2)
                if (anonymous) {
                    binding.avatarView2.setAvatar(R.drawable.ic_stealth_avatar)
                    binding.avatarView2.setCustomFrame(null)
                    binding.nicknameText2.text = "神秘人"
                } else {
                    binding.avatarView2.setAvatar(icon)
                    binding.avatarView2.setCustomFrame(frameUrl)
                    binding.nicknameText2.text = nickname
                }
            }
            2 -> {
                top3Name = name
                top3Anonymous = anonymous
                if (anonymous || frameUrl.isNullOrEmpty()) {
                    binding.avatarFrame3.visibility = View.VISIBLE
                } else {
                    binding.avatarFrame3.visibility = View.GONE
                }
                binding.avatarFrame3.setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_3)
                if (anonymous) {
                    binding.avatarView3.setAvatar(R.drawable.ic_stealth_avatar)
                    binding.avatarView3.setCustomFrame(null)
                    binding.nicknameText3.text = "神秘人"
                } else {
                    binding.avatarView3.setAvatar(icon)
                    binding.avatarView3.setCustomFrame(frameUrl)
                    binding.nicknameText3.text = nickname
                }
            }
        }
    }

    private fun onTop1Click(view: View) {
        // Passes the stored name and flag, not the displayed nickname, so an anonymous contributor
        // is still reported by name.
        top1Name?.let { contributorClickListener?.onContributorClick(it, top1Anonymous) }
    }

    private fun onTop3Click(view: View) {
        top3Name?.let { contributorClickListener?.onContributorClick(it, top3Anonymous) }
    }

    private fun onTop2Click(view: View) {
        top2Name?.let { contributorClickListener?.onContributorClick(it, top2Anonymous) }
    }

    private fun onDetailClick(click: () -> Unit, view: View) {
        click.invoke()
    }

    fun setDetailInfoClick(click: () -> Unit) {
        // Each call replaces the previous click action on the detail icon.
        binding.fqaIcon.setOnClickListener { onDetailClick(click, it) }
    }

    fun setOnContributorClickListener(listener: OnContributorClickListener) {
        // Only one listener is kept, and a later call replaces it.
        contributorClickListener = listener
    }

    fun setZgxTv(zgx: String) {
        binding.zgxText.text = zgx
    }


    /**
     * 贡献榜 ItemView 点击事件.
     */
    interface OnContributorClickListener {
        /**
         * 贡献榜 ItemView 点击事件.
         *
         * @param nickname    贡赠人昵称.
         */
        fun onContributorClick(nickname: String, isAnonymous: Boolean)
    }
}
