/*
 * Host-side bottom dialog that lists pending link-mic requests in a horizontal row and lets the
 * host pick one to accept. The builder owns the item list and listener, and the dialog reads and
 * rewrites them directly. setQueue may run before the view exists. It only refreshes the views
 * when the dialog is showing, and onViewCreated renders whatever the builder holds at that point.
 * Confirming passes the selected item to the listener and then dismisses.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicAnchorBinding

import linkmic.LinkMicAnchorListener
import linkmic.LinkMicItem

/**
 * Created only through AnchorBuilder.build(), so the builder's items and listener are always
 * present.
 */
class LinkMicAnchorDialog private constructor(
    private val builder: AnchorBuilder
) : LinkMicDialog(builder.fragmentManager) {

    /**
     * Assigned in onCreateView. updateViews runs only after that, or while the dialog is showing,
     * so it never reads this before assignment.
     */
    private lateinit var binding: DialogLinkMicAnchorBinding

    private val adapter = LinkMicQueueListAdapter()

    /**
     * The item that confirm will accept. setQueue keeps it when the new list holds the same
     * userId, and otherwise replaces it with the first item.
     */
    private var selectedItem: LinkMicItem? = null

    /**
     * With no items, setList(null) lets the adapter show the empty view. updateButtons runs last
     * because it reads adapter.data, which setList has just changed.
     */
    private fun updateViews() {
        if (builder.items.isEmpty()) {
            binding.tvTitle.text="连麦"
            adapter.setList(null)


        } else {
            // For example, three queued items put the count 3 at the start of the title.
            binding.tvTitle.text= "${builder.items.size}人想与你连麦"
            adapter.setList(builder.items)
            adapter.notifyDataSetChanged()
        }
        updateButtons()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        // Nothing happens without a selection. With one, the listener is called first and the
        // dialog is dismissed afterwards.
        selectedItem?.run {
            builder.listener?.acceptLinkMicRequest(this)
            dismiss()
        }
    }

    /**
     * 更新按钮显示和状态
     */
    private fun updateButtons() {
        // An empty list hides the button. Otherwise the button is shown but stays disabled until
        // an item is selected.
        if (adapter.data.isEmpty()) {
            binding.btnAgreeLinkMic.visibility = View.GONE
        } else {
            binding.btnAgreeLinkMic.visibility = View.VISIBLE
            binding.btnAgreeLinkMic.isEnabled = selectedItem != null
        }
    }

    /**
     * 选择Item
     */
    private fun selectItem(i: Int) {
        // Exactly the tapped position ends up flagged and every other item is cleared.
        // selectedItem changes only when the position is within the data.
        adapter.data.forEachIndexed { index, LinkMicItem ->

            if (index == i) {
                selectedItem = LinkMicItem
            }
            LinkMicItem.isSelected = i == index

        }
        adapter.notifyDataSetChanged()
        updateButtons()
    }

    /**
     * Example: the previous selection has userId "b" and the new list is [a, b, c]. Then b is
     * flagged and the selection is kept. If "b" is absent, a is flagged and becomes selectedItem.
     * On a match, selectedItem still refers to the earlier object, and only the new item gets the
     * flag.
     */
    fun setQueue(list: java.util.ArrayList<LinkMicItem>?) {
        var selected = false

        selectedItem?.run {
            userId.also { userId ->
                list?.forEach {
                    if (userId == it.userId) {
                        it.isSelected = true
                        selected = true
                    } else {
                        it.isSelected = false
                    }
                }
            }
        }

        if (!selected) {
            selectedItem = list?.firstOrNull()
            selectedItem?.run { this.isSelected = true }
        }

        // The builder list is cleared and refilled rather than replaced, so the adapter and the
        // dialog keep sharing the same list object.
        builder.items.clear()
        if (!list.isNullOrEmpty()) {
            builder.items.addAll(list)
        }

        // When the dialog is not showing, the views may not exist yet. onViewCreated will render
        // the stored items later.
        if (dialog?.isShowing == true) {
            updateViews()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLinkMicAnchorBinding.inflate(inflater)
        return binding.root
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // emptyView was created in the base class onCreate, which runs before onViewCreated.
        adapter.setEmptyView(emptyView)

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = context.applicationContext.run {
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            }
            adapter = this@LinkMicAnchorDialog.adapter
        }
        // Tapping a request only selects it. Acceptance waits for the confirm button.
        adapter.setOnItemClickListener { _, _, position ->
            selectItem(position)
        }
        binding.btnAgreeLinkMic.setOnClickListener(::onConfirmClicked)
        updateViews()
    }


    /**
     * Collects the fragment manager, listener and the item list that the built dialog then keeps
     * using as its live data.
     */
    class AnchorBuilder(
        val fragmentManager: FragmentManager
    ) {
        private var userId: String? = null

        val items: ArrayList<LinkMicItem> = ArrayList()

        var listener: LinkMicAnchorListener? = null
            private set

        fun setUserId(userId: String?): AnchorBuilder {
            this.userId = userId
            return this
        }

        fun setListener(listener: LinkMicAnchorListener?): AnchorBuilder {
            this.listener = listener
            return this
        }

        fun build(): LinkMicAnchorDialog {
            return LinkMicAnchorDialog(this)
        }
    }
}
