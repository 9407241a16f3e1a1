/*
 * Binds each beauty item to a list row, drawing its icon, title and percentage value in the
 * selected or normal look chosen by the item's own selection flag. The colours come from the item
 * itself, as set when the items were built.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import entity.BeautyItem

class BeautyByteDanceAdapter12 :
    BaseQuickAdapter<BeautyItem, BaseViewHolder>(R.layout.item_beauty_byte_dance_list_12) {

    override fun convert(holder: BaseViewHolder, item: BeautyItem) {
        val icon = if (item.isSelected()) item.getSelectedIcon() else item.getNormalIcon()
        // The same flag picks both icon and colour, so a row never mixes the selected icon with
        // the normal text colour.
        val color = if (item.isSelected()) item.getSelectedColor() else item.getNormalColor()

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(icon)

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
            setTextColor(color)
            text = item.getTitle()
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_value)?.apply {
            setTextColor(color)
            // The value is scaled by 100 and truncated, so 0.25 shows as 25%.
            text = String.format("%s%s", (item.getValue() * 100).toInt(), "%")
        }
    }
}
