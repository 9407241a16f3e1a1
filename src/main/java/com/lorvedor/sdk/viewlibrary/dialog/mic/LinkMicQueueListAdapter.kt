/*
 * Binds each LinkMicItem into a queue row: it loads the avatar with Glide, outlines the avatar and
 * colours the nickname when the item is selected, and hides the nickname for secret users. The
 * selection state comes only from item.isSelected, which the dialogs set before they refresh the
 * adapter.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.google.android.material.imageview.ShapeableImageView

import linkmic.LinkMicItem

/**
 * Starts with no data until a dialog calls setList.
 */
class LinkMicQueueListAdapter : BaseQuickAdapter<LinkMicItem, BaseViewHolder>(
    R.layout.item_link_mic_queue_list,
    null
) {

    override fun convert(holder: BaseViewHolder, item: LinkMicItem) {

        val imageView: ShapeableImageView = holder.getView(R.id.iv_avatar)
        Glide.with(imageView).load(item.avatar).into(imageView)

        // Both branches set the same stroke width and change only its colour, so selecting an item
        // does not change the avatar's size.
        if (item.isSelected) {
            imageView.run {
                strokeColor = ColorStateList.valueOf(Color.parseColor("#F959A3"))
                strokeWidth = 5f

            }
        } else {
            imageView.apply {
                strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = 5f
            }
        }
        val nickname: AppCompatTextView = holder.getView(R.id.nickname)
        // isSecret is nullable, and the comparison with true treats null as not secret, so the
        // real nickname is shown.
        nickname.text = if (item.isSecret==true) "神秘人" else item.nickname
        nickname.setTextColor(if (item.isSelected) Color.parseColor("#F959A3") else Color.parseColor("#333333"))
    }
}
