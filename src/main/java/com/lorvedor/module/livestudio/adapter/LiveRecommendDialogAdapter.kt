/*
 * Binds recommended users into a dialog list, showing a cover, a nickname, and either a live badge
 * with a watcher count or a not-yet-live text. A user counts as live only when item.live is
 * non-null, and that one flag drives the badge, the background layout and the count text together.
 * Every view is looked up with getViewOrNull, so a layout that lacks one of these ids just skips
 * that part.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.network.bean.RecommendUserEntity
import com.renrovia.common.util.NumberUtils
class LiveRecommendDialogAdapter: BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(
    R.layout.item_live_recommend_dialog_list, null) {
    override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.let {
            // The live room cover is used first, and the avatar is used when there is no live
            // data.
            GlideUtil.loadUrlWithPlaceholder(it,
                item.live?.cover ?: item.avatar, R.drawable.ic_cover_placeholder)
        }
        // 是否在直播
        val isLiving: Boolean = item.live != null
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_living)?.apply {
            if (isLiving){
                visibility = View.VISIBLE
                GlideUtil.loadResourceSafely(this, R.drawable.gif_living)
            }else{
                visibility = View.GONE
            }
        }
        helper.getViewOrNull<ConstraintLayout>(R.id.live_recommend_bg)?.apply {
            visibility = if (isLiving) View.VISIBLE else View.GONE
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_watch_count)?.apply {
            // For a live user the watching count goes through NumberUtils.formatCount. Otherwise
            // the view shows a fixed Chinese text meaning not yet live.
            text = if (isLiving) NumberUtils.formatCount(item.live?.watchingCount).toString() else "暂未开播"
        }
        helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.apply {
            text = item.nickname
        }
    }
}
