/*
 * Binds each MoreActionItem to one row of item_more_action_list: the action's drawable resource
 * and checked flag go on a check box, a red dot shows only when showRedPoint is true, and the
 * action title fills the text view. Any view missing from the row layout is skipped through
 * getViewOrNull.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
@StabilityInferred(parameters = 0)
class AnchorMoreActionListAdapter :
    BaseQuickAdapter<MoreActionItem, BaseViewHolder>(R.layout.item_more_action_list) {
    override fun convert(
        holder: BaseViewHolder,
        item: MoreActionItem
    ) {
        holder.getViewOrNull<AppCompatCheckBox>(R.id.iv_icon)?.let {
            it.setButtonDrawable(item.action.resId)
            it.isChecked = item.isChecked
        }
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.let {
            it.visibility = if (item.showRedPoint) View.VISIBLE else View.GONE
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let {
            it.text = item.action.title
        }
    }
}
