/*
 * Binds followed users into the recommend dialog row layout, hiding that layout's background view,
 * loading each avatar with a placeholder and setting the nickname. It starts with a null list, so
 * data must be supplied later.
 */
package com.brivatix.flavor.adapter.data

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.network.bean.FollowUserEntity
import com.prirara.renrovia.R

class NotStartLiveAnchorAdapter() :
    BaseQuickAdapter<FollowUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list, null) {
    override fun convert(holder: BaseViewHolder, item: FollowUserEntity) {
        // The getViewOrNull lookups let a layout that lacks one of these views skip that step
        // instead of failing.
        holder.getViewOrNull<View>(R.id.live_recommend_bg)?.run {
            visibility = View.GONE
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_cover)?.run {
            GlideUtil.loadUrlWithPlaceholder(this,item.avatar,
                R.drawable.ic_avatar_placeholder
            )
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.setText(item.nickname)
    }
}
