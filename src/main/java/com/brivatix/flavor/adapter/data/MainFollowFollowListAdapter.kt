/*
 * A BaseQuickAdapter that binds FollowUserEntity rows into a cover, a living badge, a watch count
 * and a nickname. convert computes the living state once, and that value drives both the badge and
 * the count text. Every view is looked up with getViewOrNull, so a layout without one of them just
 * skips that part.
 */
package com.brivatix.flavor.adapter.data

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.FollowUserEntity
import com.prirara.renrovia.R

@StabilityInferred(parameters = 0)
class MainFollowFollowListAdapter :
        BaseQuickAdapter<FollowUserEntity, BaseViewHolder>(R.layout.item_main_follow_follow_list, null) {

    override fun convert(holder: BaseViewHolder, item: FollowUserEntity) {
        // When not living, the count view shows fixed text instead of a formatted watching count.
        val isLiving = item.isLiving()

        // 封面
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.let {
            // The cover falls back to the avatar when live is null or has no cover.
            GlideUtil.loadUrlWithPlaceholder(it, item.live?.cover ?: item.avatar, R.drawable.ic_cover_placeholder)
        }

        // 直播标志
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_living)?.let {
            // Visibility is set in both branches, because a recycled holder may still carry the
            // previous row's state.
            if (isLiving) {
                it.visibility = View.VISIBLE
                GlideUtil.loadResourceSafely(it, R.drawable.gif_living)
            } else {
                it.visibility = View.GONE
            }
        }

        // 观看数
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_watch_count)?.text =
                if (isLiving) "${NumberUtils.formatCount(item.live?.watchingCount)}"
                else "暂未开播"

        // 昵称
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname

    }
}
