/*
 * Shows a list of strings as a horizontal, left-to-right row of labels. setLabels hands the list
 * to the adapter, which binds each string into the tv_label text of one item_social_label_list
 * row.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R

class SocialItemLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    private val adapter = SocialItemLabelViewAdapter()

    init {
        // The list's own size does not depend on its content, so a changed label list does not
        // force the parent to lay it out again.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
    }

    /**
     * The list, null included, goes straight to the adapter and replaces the rows shown before.
     */
    fun setLabels(list: ArrayList<String>?) {
        adapter.setList(list)
    }

    class SocialItemLabelViewAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_social_label_list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // getViewOrNull lets a row layout without tv_label be skipped instead of crashing.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_label)?.text = item
        }
    }
}
