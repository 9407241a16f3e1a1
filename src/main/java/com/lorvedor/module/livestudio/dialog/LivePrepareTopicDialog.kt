/*
 * Bottom dialog listing the given topics with the built-in single-choice row, each shown as
 * #title# and checked when its id matches selectedTopic. Tapping a row stores that topic, reports
 * it and closes the dialog. The topicCheckBox view reports the stored topic unchanged and closes.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.databinding.DialogLivePrepareTopicBinding
import com.renrovia.network.bean.TopicEntity

/**
 * Picks the topic of the live about to start: the loaded topics as a single-choice list with the
 * current one checked; a tap hands the topic on, "done" keeps the current one.
 */
class LivePrepareTopicDialog(
    manager: FragmentManager?,
    private val topics: List<TopicEntity>,
    private var selectedTopic: TopicEntity?,
    private val onTopicSelected: (TopicEntity?) -> Unit
) : BaseBottomDialog(manager) {

    private lateinit var viewBinding: DialogLivePrepareTopicBinding

    /**
     * Gives no topics, no selection and a callback that does nothing.
     */
    constructor() : this(null, emptyList(), null, {})

    private val adapter = object : BaseQuickAdapter<TopicEntity, BaseViewHolder>(android.R.layout.simple_list_item_single_choice) {
        override fun convert(holder: BaseViewHolder, item: TopicEntity) {
            holder.getView<CheckedTextView>(android.R.id.text1).apply {
                // E.g. the title music shows as #music#.
                text = "#%s#".format(item.title)
                // Compared by id, so a topic with the same id from another list is still checked.
                isChecked = item.id == selectedTopic?.id
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogLivePrepareTopicBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.titleText.text = "选择话题"
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        adapter.setList(topics)
        // The new choice is stored and reported, then the dialog closes without rebinding the
        // rows.
        adapter.setOnItemClickListener { _, _, position ->
            selectedTopic = adapter.getItem(position)
            onTopicSelected(selectedTopic)
            dismissDialog()
        }
        // Reports the stored choice, which may be null when none was given or tapped.
        viewBinding.topicCheckBox.setOnClickListener {
            onTopicSelected(selectedTopic)
            dismissDialog()
        }
    }
}
