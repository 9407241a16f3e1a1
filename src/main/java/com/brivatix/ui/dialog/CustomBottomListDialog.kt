/*
 * Presents an optionally titled list of strings with a cancel view and reports the tapped index to
 * a listener. The Builder holds the fragment manager, the strings, the title and the listener. The
 * dialog reads them in onViewCreated and hides the title when it is null or empty. It hands the
 * builder's list to a BaseQuickAdapter subclass that draws a divider under every row but the last.
 * Taps reach onItemClick, which passes the dialog and the position to the listener, so the
 * listener can dismiss it.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.DialogCustomBottomListBinding

class CustomBottomListDialog(private val builder: Builder): BaseBottomDialog(builder.getFragmentManager()), OnItemClickListener {

    private lateinit var binding: DialogCustomBottomListBinding

    /**
     * Builds with a null manager and an empty Builder, so there are no items, no title and no
     * listener; taps then do nothing.
     */
    constructor(): this(Builder(null))

    class Builder(private val fragmentManager: FragmentManager?) {
        private val items = ArrayList<String>()
        private var listener: ((CustomBottomListDialog, Int) -> Unit)? = null
        private var title: String? = null

        fun setItems(items: ArrayList<String>): Builder {
            // Both item setters replace rather than append, so only the most recent call's items
            // are kept.
            this.items.clear()
            this.items.addAll(items)
            return this
        }

        fun setItemsArray(vararg items: String): Builder {
            this.items.clear()
            this.items.addAll(items)
            return this
        }

        fun setListener(listener : ((CustomBottomListDialog, Int) -> Unit)): Builder {
            this.listener = listener
            return this
        }

        fun setTitle (title: String): Builder {
            this.title = title
            return this
        }

        fun build() : CustomBottomListDialog {
            return CustomBottomListDialog(this)
        }

        fun getFragmentManager(): FragmentManager? {
            return fragmentManager
        }

        // Returns the builder's own list, not a copy, and onViewCreated passes that same list to
        // the adapter.
        fun getItems(): ArrayList<String> {
            return items
        }

        fun getListener(): ((CustomBottomListDialog, Int) -> Unit)? {
            return listener
        }

        fun getTitle(): String? {
            return title
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCustomBottomListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A title that is null or empty hides the view entirely instead of leaving a blank line.
        binding.tvTitle.visibility = if (builder.getTitle().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = builder.getTitle()
        val adapter = ListAdapter(builder.getItems()).apply {
            setOnItemClickListener(this@CustomBottomListDialog)
        }
        binding.recyclerView.also {
            // The list's size never changes while shown, so the fixed-size hint is kept.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With no listener set the tap is ignored; the dialog stays open unless the listener
        // dismisses it.
        builder.getListener()?.invoke(this, position)
    }

    class ListAdapter(items: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_custom_bottom_list_dialog, items
    ){
        /**
         * Captured once at construction, so isLastItem ignores any later change to the list's
         * size.
         */
        private val itemCount = items.size

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.apply {
                text = item
            }
            holder.getViewOrNull<View>(R.id.view_line)?.apply {
                // Hides the divider on the last row, so no line is drawn under the final entry.
                visibility = isLastItem(holder.layoutPosition).run {
                    if (this) View.GONE else View.VISIBLE
                }
            }
        }

        private fun isLastItem(position: Int): Boolean {
            // With 3 items, position 2 gives 3 >= 3, so it is last and its divider is hidden;
            // position 1 gives 2 < 3, so its divider is shown. An empty list counts every position
            // as last.
            return if (itemCount == 0) true else position + 1 >= itemCount
        }

    }
}
