/*
 * Binds beauty options to list rows in the same icon, title and percentage layout as the item
 * adapter. Its text colours come from the shared fragment companion, not from each option.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import model.BeautyOption

class BeautyByteDanceAdapter3 :
    BaseQuickAdapter<BeautyOption, BaseViewHolder>(R.layout.item_beauty_byte_dance_list_3) {

    override fun convert(holder: BaseViewHolder, item: BeautyOption) {
        val color = if (item.isSelected()) {
            // Because the colours come from the companion, every row of this list uses the same
            // selected and normal colours.
            BaseBeautyByteDanceFragment.selectedTextColor()
        } else {
            BaseBeautyByteDanceFragment.normalTextColor()
        }
        val icon = if (item.isSelected()) item.getSelectedIcon() else item.getNormalIcon()

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(icon)

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
            setTextColor(color)
            // Options with no title show a fixed fallback label instead of an empty row.
            text = item.getTitle() ?: "未添加"
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_value)?.apply {
            setTextColor(color)
            // 0.6 becomes 60%, and any fraction below one percent shows as 0%.
            text = String.format("%s%s", (item.getValue() * 100).toInt(), "%")
        }
    }
}
