/*
 * A two-column grid list that fills itself with ten placeholder items at construction. Its adapter
 * inflates item_live_list for each item and binds nothing, so every cell shows that layout as
 * inflated.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
class LiveListView(
    context: Context,
    attrs: AttributeSet?
) : GlideRecyclerView(context, attrs) {

    private val listAdapter = LiveListAdapter()

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        setHasFixedSize(true)
        // Two spans per row, so the ten items make five rows.
        layoutManager = GridLayoutManager(context.applicationContext, 2)
        adapter = listAdapter
        // The items are the strings "index = 0" to "index = 9". Because convert ignores them, only
        // their count matters.
        listAdapter.setList(ArrayList<Any>().apply {
            repeat(10) {
                add("index = $it")
            }
        })
    }

    inner class LiveListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_live_list,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: Any) = Unit
    }
}
