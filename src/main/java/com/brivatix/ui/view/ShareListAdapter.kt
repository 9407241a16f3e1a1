/*
 * Binds each ShareType to a list cell, showing its resId as the icon and its title as the label.
 */
package com.brivatix.ui.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
class ShareListAdapter : BaseQuickAdapter<ShareType, BaseViewHolder>(
    R.layout.item_share_view_list,
    null
) {

    override fun convert(helper: BaseViewHolder, item: ShareType) {
        // A view missing from the item layout is skipped instead of failing.
        helper.getViewOrNull<AppCompatImageView>(R.id.iv_icon)
            ?.setImageResource(item.resId)

        helper.getViewOrNull<AppCompatTextView>(R.id.tv_title)
            ?.setText(item.title)
    }
}
