/*
 * Viewer "more" menu as a bottom dialog: the WatcherMoreActionType values become a four-column
 * grid, filtered by the Builder's extendedActions flag. Each cell shows the type's icon and title,
 * and the private letter cell can show an unread dot. A tap passes the type to the Builder's
 * listener, if one is set, and closes the dialog; tapping containerFrame closes it as well.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.databinding.DialogMoreActionWatcherBinding
import com.prirara.renrovia.R

/**
 * Receives the viewer action picked in the menu.
 */
interface OnMoreActionClickListener {
    fun onActionClick(watcherMoreActionType: WatcherMoreActionType)
}

/**
 * A viewer's "more" menu. Private letter and share are always there; the task center, clear
 * screen and screen capture only while the room is living (extended actions). A tap runs the
 * action and closes the menu; the private letter shows a dot while messages are unread.
 */
class MoreActionWatcherDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    private lateinit var viewBinding: DialogMoreActionWatcherBinding

    private val adapter = object : BaseQuickAdapter<WatcherMoreActionType, BaseViewHolder>(R.layout.item_more_action_list) {
        override fun convert(holder: BaseViewHolder, item: WatcherMoreActionType) {
            // getViewOrNull skips a view the item layout lacks instead of failing.
            holder.getViewOrNull<AppCompatCheckBox>(R.id.iv_icon)?.setButtonDrawable(item.resId)
            // The dot is visible only for PRIVATE_LETTER with unreadCount above zero, e.g. 2
            // unread shows it and 0 hides it.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
                if (item == WatcherMoreActionType.PRIVATE_LETTER && builder.unreadCount > 0) View.VISIBLE else View.GONE
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogMoreActionWatcherBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.containerFrame.setOnClickListener { dismissDialog() }
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.recyclerView.adapter = adapter
        // With extendedActions false only PRIVATE_LETTER and SHARE pass; with it true every type
        // is listed, in enum order.
        adapter.setList(WatcherMoreActionType.values().filter {
            builder.extendedActions || it == WatcherMoreActionType.PRIVATE_LETTER || it == WatcherMoreActionType.SHARE
        })
        // With a null listener the tap only closes the menu.
        adapter.setOnItemClickListener { _, _, position ->
            builder.listener?.onActionClick(adapter.getItem(position))
            dismissDialog()
        }
    }

    /**
     * Holds the menu options; the setters return the Builder for chaining, and the dialog reads
     * these values when its view is created and each cell is bound.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var extendedActions = false
            private set
        var unreadCount = 0
            private set
        var listener: OnMoreActionClickListener? = null
            private set

        /**
         * Off by default, so a built menu shows just the two base actions unless this is set.
         */
        fun setExtendedActions(extended: Boolean) = apply { extendedActions = extended }

        fun setUnreadCount(count: Int) = apply { unreadCount = count }

        fun setListener(listener: OnMoreActionClickListener) = apply { this.listener = listener }

        fun build() = MoreActionWatcherDialog(this)
    }
}
