/*
 * Fan-group summary card that callers fill through setters; each setter writes straight into the
 * inflated binding, and the card keeps no state of its own. Each click setter connects one
 * callback to both views of a pair, so either view leads to the same place. The rename entry is
 * made visible only when its listener is set.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewFansGroupCardBinding
import com.prirara.renrovia.R

class FansGroupCardView : ConstraintLayout {

    private val binding: ViewFansGroupCardBinding =
        ViewFansGroupCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    fun setFansGroupLevel(level: Int) {
        // Levels 1 to 9 map to their badge drawables; any other level, such as 0 or 10, yields 0,
        // and setImageResource(0) leaves the badge without an image.
        val drawable = when (level) {
            1 -> R.drawable.ic_fans_group_level_1
            2 -> R.drawable.ic_fans_group_level_2
            3 -> R.drawable.ic_fans_group_level_3
            4 -> R.drawable.ic_fans_group_level_4
            5 -> R.drawable.ic_fans_group_level_5
            6 -> R.drawable.ic_fans_group_level_6
            7 -> R.drawable.ic_fans_group_level_7
            8 -> R.drawable.ic_fans_group_level_8
            9 -> R.drawable.ic_fans_group_level_9
            else -> 0
        }
        binding.fansGroupLevel.setImageResource(drawable)
    }

    fun setAnchorAvatar(uri: String?) {
        // The URI goes to the avatar view as is, null included.
        binding.avatarView.setAvatar(uri)
    }

    fun setFansGroupName(name: String?) {
        binding.fansGroupName.text = name
    }

    /** Shows the rename entry (the anchor's own card only) and puts the listener on it. */
    fun setOnEnterEditFansGroupNameListener(listener: () -> Unit) {
        binding.fansGroupLayout.visibility = VISIBLE
        binding.fansGroupLayout.setOnClickListener { listener.invoke() }
    }

    fun setOnEnterFansGroupListListener(listener: () -> Unit) {
        binding.fansGroupList1.setOnClickListener { listener.invoke() }
        binding.fansGroupList2.setOnClickListener { listener.invoke() }
    }

    fun setOnEnterFansGroupRankListListener(listener: () -> Unit) {
        binding.fansGroupRankList1.setOnClickListener { listener.invoke() }
        binding.fansGroupRankList2.setOnClickListener { listener.invoke() }
    }

    fun setThisMonthExp(exp: Long) {
        // Shown as a plain decimal with no grouping, so 12500 appears as 12500.
        binding.thisMonthExp.text = exp.toString()
    }

    fun setThisMonthRank(rank: Int) {
        binding.thisMonthRank.text = rank.toString()
    }

    fun setTotalMembers(members: Int) {
        binding.totalMembers.text = members.toString()
    }

    fun setTop3Avatars(avatar1: String?, avatar2: String?, avatar3: String?) {
        // All three slots are hidden first so avatars from an earlier call do not linger; then
        // only the non-empty URIs reappear. For example, (a, null, c) shows slots 1 and 3 and
        // leaves slot 2 gone.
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
