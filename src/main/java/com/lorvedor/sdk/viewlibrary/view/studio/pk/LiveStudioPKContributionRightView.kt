/*
 * Shows up to four top contributors' avatars for the other side of a PK round. setContributors
 * empties every slot, then fills slots in list order. Stealth entries show a fixed placeholder
 * rather than their own avatar.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkContributionRightBinding
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.google.android.material.imageview.ShapeableImageView
import com.prirara.renrovia.R
class LiveStudioPKContributionRightView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewLiveStudioPkContributionRightBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // All four slots begin empty, so nothing is drawn until the first list arrives.
        clearAvatars()
    }

    /**
     * Clearing through Glide cancels any load still running and blanks the slot, so avatars from
     * an earlier, longer list do not linger.
     */
    private fun clearAvatars() {
        Glide.with(this).clear(binding.rankImage1)
        Glide.with(this).clear(binding.rankImage2)
        Glide.with(this).clear(binding.rankImage3)
        Glide.with(this).clear(binding.rankImage4)
    }

    private fun loadAvatar(
        targetView: ShapeableImageView,
        entity: LiveStudioPKContributionUserEntity
    ) {
        // A stealth contributor's avatar URL is never requested.
        if (entity.isStealth) {
            Glide.with(targetView).load(R.drawable.ic_stealth_avatar)
                .into(targetView)
        } else {
            Glide.with(targetView).load(entity.avatar)
                .into(targetView)
        }
    }

    fun setContributors(list: ArrayList<LiveStudioPKContributionUserEntity>?) {
        clearAvatars()
        // Only positions 0 to 3 map to slots. For example, three entries fill slots 1 to 3 and
        // slot 4 stays empty. A null or empty list leaves every slot blank, and a fifth entry or
        // later is skipped.
        list?.forEachIndexed { index, liveStudioPKContributionUserEntity ->
            when (index) {
                0 -> loadAvatar(binding.rankImage1, liveStudioPKContributionUserEntity)
                1 -> loadAvatar(binding.rankImage2, liveStudioPKContributionUserEntity)
                2 -> loadAvatar(binding.rankImage3, liveStudioPKContributionUserEntity)
                3 -> loadAvatar(binding.rankImage4, liveStudioPKContributionUserEntity)
            }
        }
    }
}
