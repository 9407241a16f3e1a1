/*
 * Viewer-side bottom dialog that shows who is queued for link-mic and offers either apply or
 * cancel. The choice depends on whether the builder's userId is already in the queue. setQueue
 * replaces the builder's items and refreshes only while the dialog is showing. Both buttons
 * dismiss the dialog first and then notify the listener.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicWatcherBinding

import linkmic.LinkMicItem
import linkmic.LinkMicWatcherListener

/**
 * Created only through WatcherBuilder.build(), which supplies the userId that decides which button
 * is offered.
 */
class LinkMicWatcherDialog private constructor(
    private val builder: WatcherBuilder
) : LinkMicDialog(builder.fragmentManager) {

    private lateinit var binding: DialogLinkMicWatcherBinding
    private val adapter = LinkMicQueueListAdapter()


    /**
     * Runs from onViewCreated and on every setQueue while the dialog is shown. The visible
     * button's click listener is set again on each run.
     */
    private fun updateViews() {
        if (builder.items.isEmpty()) {
            binding.tvTitle.text="连麦"
            adapter.setList(null)
        } else {
            binding.tvTitle.text="当前有${builder.items.size}人申请连麦"
            adapter.setList(builder.items)
        }
        // When the viewer is already queued, only cancel is shown. Otherwise only apply is shown.
        if (containsUser(builder.items)) {
            binding.btnApplyLinkMic.visibility = View.GONE
            binding.btnCancelLinkMic.visibility = View.VISIBLE
            binding.btnCancelLinkMic.setOnClickListener(::onCancelClicked)
        } else {
            binding.btnApplyLinkMic.visibility = View.VISIBLE
            binding.btnCancelLinkMic.visibility = View.GONE
            binding.btnApplyLinkMic.setOnClickListener(::onApplyClicked)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onApplyClicked(view: View) {
        dismiss()
        builder.listener?.onApplyLinkMic()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
        builder.listener?.onCancelApplyLinkMic()
    }

    /**
     * A null list gives false. Items are matched only by equal userId.
     */
    private fun containsUser(items: java.util.ArrayList<LinkMicItem>?) =
        items?.any { item ->
            item.userId == builder.userId

        } ?: false


    /**
     * The builder list is refilled in place. A null or empty input leaves it empty, which
     * updateViews shows as the empty state.
     */
    fun setQueue(items: java.util.ArrayList<LinkMicItem>?) {

        builder.items.clear()

        if (!items.isNullOrEmpty()) {
            builder.items.addAll(items)
        }
        if (dialog?.isShowing == true) {
            updateViews()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLinkMicWatcherBinding.inflate(inflater)
        return binding.root
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the empty view created in the base class onCreate.
        adapter.setEmptyView(emptyView)
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = context.applicationContext.run {
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            }
            adapter = this@LinkMicWatcherDialog.adapter
        }
        updateViews()
    }

    /**
     * userId identifies the viewing user in the queue. items is the live list that the dialog
     * renders.
     */
    class WatcherBuilder(
        val fragmentManager: FragmentManager
    ) {
        var userId: String? = null
            private set

        val items: ArrayList<LinkMicItem> = ArrayList()

        var listener: LinkMicWatcherListener? = null
            private set

        fun setUserId(userId: String?): WatcherBuilder {
            this.userId = userId
            return this
        }

        fun setListener(listener: LinkMicWatcherListener?): WatcherBuilder {
            this.listener = listener
            return this
        }

        fun build(): LinkMicWatcherDialog {
            return LinkMicWatcherDialog(this)
        }
    }
}
