/*
 * Shows log messages newest-first in a vertical list. addLog inserts each message at adapter index
 * 0, and because the layout manager uses reverseLayout, index 0 is drawn at the bottom. The list
 * then scrolls to that position, so the latest entry stays in view.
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
class LoggerListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val adapter = CustomListAdapter()

    init {
        setHasFixedSize(true)
        // With reverseLayout, position 0 is placed at the bottom edge, so each message inserted at
        // 0 appears below the older ones.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
            reverseLayout = true
        }
        this.layoutManager = layoutManager
        setAdapter(adapter)
        adapter.animationEnable = false
        adapter.isAnimationFirstOnly = false
    }

    /**
     * The method is synchronized on this view, so two callers' insert-and-scroll steps cannot
     * interleave. A null message is dropped before it reaches the adapter.
     */
    @Synchronized
    fun addLog(message: String?) {
        if (null == message) return
        adapter.addData(0, message)
        adapter.notifyItemChanged(0)
        adapter.recyclerView.scrollToPosition(0)
    }

    inner class CustomListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_logger_list, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item
        }
    }
}
