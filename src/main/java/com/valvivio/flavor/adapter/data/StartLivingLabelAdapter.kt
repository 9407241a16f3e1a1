/*
 * Shows topics as checkable labels. Only the row whose adapter position equals selectedPosition is
 * checked, and that is the first row by default.
 */
package com.valvivio.flavor.adapter.data

import androidx.appcompat.widget.AppCompatCheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.renrovia.network.bean.TopicEntity

class StartLivingLabelAdapter : BaseQuickAdapter<TopicEntity, BaseViewHolder>(R.layout.item_start_living_label, null) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinding every row unchecks the previously selected label; a position outside the list
        // leaves every label unchecked.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        helper.getView<AppCompatCheckedTextView>(R.id.item_start_living_label_text)?.run {
            text = item.title
            isChecked = helper.adapterPosition == selectedPosition
        }
    }
}
