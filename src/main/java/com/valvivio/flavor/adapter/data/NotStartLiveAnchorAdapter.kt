/*
 * Shows each FollowUserEntity in the live-recommend item layout, with its avatar in the cover
 * image and its nickname below. The layout's live_recommend_bg view is hidden on every bind, so
 * recycled rows never show it. The adapter starts with no data.
 */
package com.valvivio.flavor.adapter.data

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.FollowUserEntity
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R

class NotStartLiveAnchorAdapter : BaseQuickAdapter<FollowUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list, null) {
    override fun convert(helper: BaseViewHolder, item: FollowUserEntity) {
        helper.getView<View>(R.id.live_recommend_bg)?.visibility = View.GONE
        helper.getView<AppCompatImageView>(R.id.iv_cover)?.run {
            ImageLoader.loadImage(this, item.avatar)
        }
        helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
    }
}
