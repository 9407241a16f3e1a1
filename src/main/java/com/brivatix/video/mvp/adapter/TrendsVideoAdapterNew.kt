/*
 * Fills one trends_video_item row per DiscoverEntity with the author avatar, like count, liked
 * state, text content, reply count and cover thumbnail. MyBaseQuickAdapter creates the rows and
 * calls convert for each bound item, and the base convert runs first.
 */
package com.brivatix.video.mvp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.AvatarView
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.DiscoverEntity
import com.prirara.renrovia.R

class TrendsVideoAdapterNew(
    data: List<DiscoverEntity?>
) : MyBaseQuickAdapter<DiscoverEntity, BaseViewHolder>(R.layout.trends_video_item, data) {

    override fun convert(helper: BaseViewHolder, item: DiscoverEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.userInfo?.logoUrl)
        helper.setText(R.id.praise, item.likes.toString())
        helper.getView<TextView>(R.id.praise).isSelected = item.liked
        helper.setText(androidx.media.R.id.title, item.content)
        helper.setText(R.id.comment, item.replies.toString())
        // Glide is asked to load only when the item has a thumbnail path; a null path leaves the
        // cover view as it is.
        item.videoThumbnailPath?.let {
            GlideUtil.loadUrl(helper.getView<ImageView>(R.id.cover_image), it)
        }
    }
}
