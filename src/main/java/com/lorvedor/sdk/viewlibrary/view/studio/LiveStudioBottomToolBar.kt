/*
 * Builds the live room's horizontal bottom tool bar: a RecyclerView whose list holds one reusable
 * ToolBarItem per button type, plus a fixed More button added as the adapter header. setItemState
 * adds, updates or removes a type and then re-sorts the list by count. The setLinkMic*, setPk* and
 * setItemBadge setters each change one field on an item already in the adapter's data and rebind
 * only that row. Clicks on rows and on the header both reach the single ItemClickListener as a
 * Type.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import com.prirara.renrovia.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.databinding.ItemLiveStudioBottomToolBarListBinding
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomToolBarBinding
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton.Type

import com.chad.library.adapter.base.listener.OnItemClickListener
class LiveStudioBottomToolBar : ConstraintLayout, OnItemClickListener {
    /**
     * State for one button: count is only the sort key, enabled and text are read only for
     * LINK_MIC, visible only for PK, and selected for both.
     */
    class ToolBarItem(
        val type: Type,
        var count: Int = 0,
        var badgeCount:Int = 0,
        var selected: Boolean = false,
        var enabled: Boolean = false,
        var text: String? = null,
        var visible: Boolean = false
    )

    private val binding =
        ViewLiveStudioBottomToolBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Ordered list of the items currently shown. It holds the same objects as the fields below, so
     * any field set on an item survives its removal and later re-adding.
     */
    private val items = ArrayList<ToolBarItem>()
    private val giftItem = ToolBarItem(Type.GIFT)
    private val hotCardItem = ToolBarItem(Type.HOT_CARD)
    private val gameItem = ToolBarItem(Type.GAME)
    private val linkMicItem = ToolBarItem(Type.LINK_MIC)
    private val redEnvelopesItem = ToolBarItem(Type.RED_ENVELOPES)
    private val pkItem = ToolBarItem(Type.PK)

    private val moreItem = ToolBarItem(Type.MORE)

    // Declared before the adapter, whose initializer assigns it
    private var moreButton: LiveStudioBottomToolBarItemButton? = null

    private val adapter = LiveStudioBottomToolBarAdapter()

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Reverse layout places items from the end, so the header at adapter position 0 sits
            // at the end edge and the data items follow from it.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            // A changed row is rebound in place, so the rooms' polls that refresh a row do not
            // swap its view while it is being tapped.
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = this@LiveStudioBottomToolBar.adapter
        }
        adapter.setOnItemClickListener(this)
    }

    /**
     * UNKNOWN has no item, so setItemState ignores adds of that type.
     */
    private fun findItem(type: Type): ToolBarItem? {
        return when (type) {
            Type.GIFT -> {
                giftItem
            }

            Type.HOT_CARD -> {
                hotCardItem
            }

            Type.GAME -> {
                gameItem
            }

            Type.LINK_MIC -> {
                linkMicItem
            }

            Type.RED_ENVELOPES -> {
                redEnvelopesItem
            }

            Type.PK -> {
                pkItem
            }

            Type.MORE -> {
                moreItem
            }

            Type.UNKNOWN -> null
        }
    }

    private fun containsType(type: Type): Boolean {
        return items.any {
            it.type == type
        }
    }

    private fun removeItems(type: Type) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == type) {
                iterator.remove()
            }
        }
    }

    private fun setItemCount(type: Type, count: Int) {
        items.forEach {
            if (it.type == type) {
                it.count = count
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemState(type: Type, count: Int, isAdd: Boolean) {
        if (isAdd) {
            if (containsType(type)) {
                setItemCount(type, count)
            } else {
                findItem(type)?.let {
                    it.count = count
                    items.add(it)
                }
            }
        } else {
            removeItems(type)
        }
        if (items.size > 1) {
            // The comparator orders by ascending count, and the sort keeps items with equal counts
            // in insertion order.
            items.sortWith(ItemComparator())
        }
        adapter.setList(items)
        adapter.notifyDataSetChanged()
    }

    inner class LiveStudioBottomToolBarAdapter :
        BaseQuickAdapter<ToolBarItem, BaseViewHolder>(R.layout.item_live_studio_bottom_tool_bar_list) {
        private val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        /**
         * The header is inflated with the application context from EVBaseNetworkClient rather than
         * this view's context, and is set up once as the More button at header index 0.
         */
        init {
            val layout = ItemLiveStudioBottomToolBarListBinding.inflate(
                LayoutInflater.from(EVBaseNetworkClient.applicationContext)
            )
            moreButton = layout.toolBarItemButton
            moreButton?.applyType(Type.MORE)
            moreButton?.setOnClickListener{
                onMoreClicked(this@LiveStudioBottomToolBar, it)
            }
            setHeaderView(layout.root, 0, 0)
        }

        /**
         * Each bind reapplies the type and badge count, because a recycled row may have shown
         * another type before.
         */
        override fun convert(holder: BaseViewHolder, item: ToolBarItem) {
            val button: LiveStudioBottomToolBarItemButton? =
                holder.getViewOrNull(R.id.live_studio_bottom_tool_bar_item_button)
            if (button == null) {
                return
            }
            button.applyType(item.type)
            button.setBadgeCount(item.badgeCount)
            when (item.type) {
                Type.LINK_MIC -> {
                    // When disabled, the icons are hidden and the badge follows selected; loadIcon
                    // receives text in both cases.
                    if (item.enabled) {
                        button.showIcons()
                    } else {
                        button.hideIcons()
                        button.setBadgeVisible(item.selected)
                    }
                    button.loadIcon(item.text)
                }

                Type.PK -> {
                    button.hideIcons()
                    // visible takes precedence over selected: visible true hides the badge
                    // whatever selected is, while visible false with selected true shows it.
                    if (item.visible) {
                        button.setBadgeVisible(false)
                    } else if (item.selected) {
                        button.setBadgeVisible(true)
                    } else {
                        button.setBadgeVisible(false)
                    }
                }

                else -> {
                    button.setBadgeVisible(false)
                    button.hideIcons()
                }

            }
        }
    }

    class ItemComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val t1 = (o1 as ToolBarItem).count
            val t2 = (o2 as ToolBarItem).count
            return compareValues(t1, t2)
        }
    }

    /**
     * position is used as an index into the adapter's data list; header taps do not come through
     * here but through moreButton's own listener.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        listener?.onTypeSelected(item.type)
    }

    fun setLinkMicEnabled(enabled: Boolean) {
        // Only the first LINK_MIC entry in the adapter's data is changed. If that type is not
        // shown, the call does nothing and the value is not kept for a later add.
        adapter.data.forEachIndexed { index, item ->
            if (item.type == Type.LINK_MIC) {
                item.enabled = enabled
                // The header takes adapter positions ahead of the data, so with one header, data
                // index 0 is notified as position 1.
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    fun setLinkMicChecked(checked: Boolean) {
        adapter.data.forEachIndexed { index, item ->
            if (item.type == Type.LINK_MIC) {
                item.selected = checked
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    fun setLinkMicText(text: String?) {
        adapter.data.forEachIndexed { index, item ->
            if (item.type == Type.LINK_MIC) {
                item.text = text
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    /**
     * Works for any type, but only on an item currently in the adapter's data.
     */
    fun setItemBadge(type: Type, badgeCount: Int) {
        adapter.data.forEachIndexed { index, item ->
            if (item.type == type) {
                item.badgeCount = badgeCount
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    /**
     * Sets the item's visible flag, which convert reads to hide the PK badge.
     */
    fun setPkEnabled(enabled: Boolean) {
        adapter.data.forEachIndexed { index, item ->
            if (item.type == Type.PK) {
                item.visible = enabled
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    fun setPkChecked(checked: Boolean) {
        adapter.data.forEachIndexed { index, item ->
            if (item.type == Type.PK) {
                item.selected = checked
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                return
            }
        }
    }

    private fun onMoreClicked(bar: LiveStudioBottomToolBar, view: View) {
        listener?.onTypeSelected(Type.MORE)
    }

    fun setEditorClickListener(listener: OnClickListener) {
        binding.tvEditor.setOnClickListener(listener)
    }

    /**
     * A count of zero or below hides the More button's red point.
     */
    fun setMoreRedDot(count: Int) {
        moreButton?.setRedPointVisible(count > 0)
    }

    /**
     * Single receiver for both row clicks and More clicks; it is null until set, and clicks made
     * before then are dropped.
     */
    private var listener: ItemClickListener? = null

    fun setLiveStudioBottomBarItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    interface ItemClickListener {
        fun onTypeSelected(type: Type)
    }
}
