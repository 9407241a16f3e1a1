/*
 * Guard summary card filled through setters that write straight into the inflated binding, with no
 * state kept in the view. setLevelTipVisible controls whether the level block is shown, and
 * setOwnAnchor calls it with the opposite flag.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewGuardCardBinding
import com.renrovia.common.util.LogUtil

class GuardCardView : ConstraintLayout {

    private val binding: ViewGuardCardBinding =
        ViewGuardCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setAnchorAvatar(uri: String?) {
        binding.avatarView.setAvatar(uri)
    }

    fun setAnchorNickname(name: String?) {
        binding.tvNickName.text = name
    }

    fun setGuardCount(count: Int) {
        // The count comes first, formatted through %s, followed by the fixed suffix.
        binding.tvCount.text =
            String.format("%s守护", count)
    }

    fun setGuardUpLevelTip(tip: String?) {
        binding.tvTip.text = tip
    }

    fun setUpgradeProgress(progress: Int?) {
        // The maximum is fixed at 100, so the progress value is read as a percentage; null becomes
        // 0, and the change is animated.
        binding.progressBar.max = 100
        binding.progressBar.setProgress(progress ?: 0, true)
    }

    fun setLevelTipVisible(visible: Boolean) {
        binding.clLevel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An anchor looking at its own guards has no guard level of its own: the level block is hidden.
     */
    fun setOwnAnchor(ownAnchor: Boolean) = setLevelTipVisible(!ownAnchor)

    fun setMyGuardLevel(level: Int) {
        binding.tvMyLevel.text = level.toString()
    }

    fun setTop3Avatars(avatar1: String?, avatar2: String?, avatar3: String?) {
        LogUtil.log("setTop3Avatar", "setTop3Avatar($avatar1, $avatar2, $avatar3)")
        // All three slots are hidden first so avatars from an earlier call do not remain; then
        // each non-empty URI is shown in its own slot. For example, an empty string, b and null
        // show only slot 2.
        binding.avatarViewTh1.visibility = View.GONE
        binding.avatarViewTh2.visibility = View.GONE
        binding.avatarViewTh3.visibility = View.GONE

        if (!avatar1.isNullOrEmpty()) {
            binding.avatarViewTh1.visibility = View.VISIBLE
            binding.avatarViewTh1.setAvatar(avatar1)
        }
        if (!avatar2.isNullOrEmpty()) {
            binding.avatarViewTh2.visibility = View.VISIBLE
            binding.avatarViewTh2.setAvatar(avatar2)
        }
        if (!avatar3.isNullOrEmpty()) {
            binding.avatarViewTh3.visibility = View.VISIBLE
            binding.avatarViewTh3.setAvatar(avatar3)
        }
    }
}
