/*
 * Binds ranked PK contributor rows into item_pk_contribution_user_list. The rank comes from the
 * row position: the first three rows show a badge image, and later rows show the number as text.
 * Stealth entries get a fixed avatar and a fixed nickname string, and their stealth flag is passed
 * to the VIP and noble level views. An empty view with its own drawable and message is installed
 * at construction, for when the list is empty.
 */
package com.lorvedor.module.livestudio.dialog.pk

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.NobleLevelView
import com.brivatix.ui.view.VipLevelView
import com.talteren.network.bean.studio.PKContributionUserEntity
import com.google.android.material.imageview.ShapeableImageView

class PKContributionUserListAdapter :
    BaseQuickAdapter<PKContributionUserEntity, BaseViewHolder>(R.layout.item_pk_contribution_user_list) {

    init {
        // Set once in init, so every instance has the same empty view.
        setEmptyView(
            EmptyView(
                EVBaseNetworkClient.getInstanceLazy(),
                R.drawable.ic_pk_contribution_user_list_empty,
                "还没人上榜呢，快给主播刷礼物吧～"
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: PKContributionUserEntity) {
        // layoutPosition is zero-based and no header is assumed. Position 0 gives rank 1 and the
        // rank_1 badge, while position 4 gives rank 5 and shows "5" as text.
        val globalPosition = holder.layoutPosition + 1
        when (globalPosition) {
            1 -> {
                // Every branch sets the visibility of both the text and the image. Holders are
                // recycled, so without this a row reused from rank 1 at rank 5 would still show
                // the badge.
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.setImageResource(
                    R.drawable.ic_pk_contribution_user_list_rank_1
                )
            }
            2 -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.setImageResource(
                    R.drawable.ic_pk_contribution_user_list_rank_2
                )
            }
            3 -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.setImageResource(
                    R.drawable.ic_pk_contribution_user_list_rank_3
                )
            }
            else -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.text =
                    globalPosition.toString()
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = false
            }
        }

        // getViewOrNull returns null when the layout lacks the id, so a missing view skips binding
        // instead of throwing.
        holder.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let { imageView ->
            if (item.liveStealth) {
                // Stealth entries never load logoUrl; they always get the bundled placeholder
                // drawable.
                Glide.with(imageView)
                    .load(R.drawable.ic_stealth_avatar)
                    .into(imageView)
            } else {
                Glide.with(imageView)
                    .load(item.logoUrl)
                    .into(imageView)
            }
        }

        // The real nickname is hidden for stealth entries; the score below is still shown as is.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text =
            if (item.liveStealth) "神秘人" else item.nickname
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_contribution_score)?.text = item.score
        // How stealth affects the level display is left to VipLevelView and NobleLevelView.
        holder.getViewOrNull<VipLevelView>(R.id.vip_level_view)?.updateLevelText(
            item.liveStealth,
            item.vipLevel
        )
        holder.getViewOrNull<NobleLevelView>(R.id.noble_level_view)?.setLevel(
            item.liveStealth,
            item.nobelLevel
        )

    }

}
