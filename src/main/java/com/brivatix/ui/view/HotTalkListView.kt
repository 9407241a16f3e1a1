/*
 * Lists talk topics in a two-column grid. An inner quick adapter, filled by setList, binds each
 * TalkEntity's name into the item layout.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.R
class HotTalkListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val adapter = HotTalkListViewAdapter()

    init {
        setHasFixedSize(true)
        layoutManager = GridLayoutManager(context, 2)
        setAdapter(adapter)
    }

    fun setList(list: List<TalkEntity>) {
        adapter.setList(list)
    }

    /**
     * The listener runs with the clicked TalkEntity as its receiver. getItemOrNull skips positions
     * that no longer hold an item, so no call is made for them, and each call replaces the
     * previous listener.
     */
    fun setOnItemClickListener(listener: TalkEntity.() -> Unit) {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.apply { listener() }
        }
    }

    inner class HotTalkListViewAdapter : BaseQuickAdapter<TalkEntity, BaseViewHolder>(
        R.layout.item_hot_talk_list_view
    ) {
        override fun convert(helper: BaseViewHolder, item: TalkEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.text = item.name
        }
    }
}
