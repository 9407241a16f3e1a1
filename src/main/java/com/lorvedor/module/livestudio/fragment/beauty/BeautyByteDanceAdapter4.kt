/*
 * Binds checkable items to rows that show a check box, an icon and a title. Unlike the other
 * adapters, it reflects a checked state and shows no value or selection colour.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import model.CheckableItem

class BeautyByteDanceAdapter4 :
    BaseQuickAdapter<CheckableItem, BaseViewHolder>(R.layout.item_beauty_byte_dance_list_4) {

    override fun convert(holder: BaseViewHolder, item: CheckableItem) {
        holder.getViewOrNull<AppCompatCheckBox>(R.id.cb_check)?.apply {
            isChecked = item.isChecked()
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.apply {
            // Items without an icon fall back to the platform delete drawable.
            setImageResource(item.getIcon() ?: android.R.drawable.ic_delete)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
            // A missing title shows a fixed fallback label.
            text = item.getTitle() ?: "未添加"
        }
    }
}
