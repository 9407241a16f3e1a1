/*
 * Bottom sheet that lets the user pick one greeting text from a fetched list and hands its key to
 * a builder callback. onViewCreated sets up the refresh layout for load-more only and starts it at
 * once. That calls onLoadMore, which fetches off the main thread and replaces the adapter's
 * contents on the main thread. Item clicks record the selection, enable confirm and rebind the
 * affected rows, and ListAdapter checks the row whose id matches selectedEntity.
 */
package com.talteren.bridge.dialog

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.DialogChatHiBinding
import com.renrovia.network.bean.AccostPatterEntity
import com.renrovia.network.repository.hibi.DisturbRepository

import com.chad.library.adapter.base.listener.OnItemClickListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 *  选择打招呼内容弹窗
 */
class ChatHiDialog(private val builder: ChatHiDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager), OnLoadMoreListener, OnItemClickListener {

    /**
     * Inner class, so its convert can read this dialog's selectedEntity.
     */
    private val adapter = ListAdapter()

    /**
     * Null until a row is tapped, and kept so the previously checked row can be rebound.
     */
    private var selectedPosition: Int? = null

    private var selectedEntity: AccostPatterEntity? = null

    private lateinit var mViewBinding: DialogChatHiBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogChatHiBinding.inflate(inflater)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化刷新器
        mViewBinding.refreshView.setEnableLoadMore(true)
        mViewBinding.refreshView.setEnableRefresh(false)
        mViewBinding.refreshView.setOnLoadMoreListener(this)
        // Triggers onLoadMore straight away, so the list loads as soon as the view exists.
        mViewBinding.refreshView.autoLoadMore()
        // 初始化列表
        mViewBinding.recyclerView.setHasFixedSize(true)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(getDialogContext())
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // 设置监听
        mViewBinding.ivClose.setOnClickListener(this::handleDismissClick)
        mViewBinding.btnConfirm.setOnClickListener(this::handleConfirmClick)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Subscribes on the io scheduler and observes on the main thread, because onSuccess and
        // onFinish touch views.
        DisturbRepository.getPatterList(6)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<AccostPatterEntity>, Any?>() {

                // Failures are ignored, which leaves the current list and selection as they were.
                override fun onFail(response: FailResponse<Any?>) {

                }

                override fun onException(e: Throwable) {

                }

                override fun onSuccess(t: ArrayList<AccostPatterEntity>) {
                    // The selection is cleared before the list is replaced, because an old
                    // position or entity may not exist in the new list, and confirm stays off
                    // until the next tap.
                    selectedPosition = null
                    selectedEntity = null
                    mViewBinding.btnConfirm.isEnabled = false
                    // setList replaces all items, so each load-more swaps in a new list rather
                    // than appending to it.
                    adapter.setList(t)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Ends the load-more indicator that autoLoadMore or a pull started.
                    mViewBinding.refreshView.finishLoadMore()
                }

            })
    }

    /**
     * Example: with row 2 checked, tapping row 5 stores 5 and rebinds row 5 and then row 2, so
     * only row 5 shows as checked. Tapping row 5 again rebinds it once. A position with no item
     * leaves the selection unchanged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val prevPosition = selectedPosition
        this.adapter.getItemOrNull(position)?.let {
            selectedPosition = position
            selectedEntity = it
            mViewBinding.btnConfirm.isEnabled = true
            this.adapter.notifyItemChanged(position)
        }
        if (prevPosition != null && prevPosition != position) {
            this.adapter.notifyItemChanged(prevPosition)
        }
    }

    private fun handleDismissClick(view: View) {
        dismiss()
    }

    private fun handleConfirmClick(view: View) {
        // Passes null when nothing is selected, and the dialog stays open unless the listener
        // dismisses it.
        builder.listener?.invoke(this, selectedEntity?.key)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    inner class ListAdapter : BaseQuickAdapter<AccostPatterEntity, BaseViewHolder>(
        R.layout.item_chat_hi_list
    ) {
        override fun convert(holder: BaseViewHolder, item: AccostPatterEntity) {
            holder.getViewOrNull<AppCompatCheckBox>(R.id.ck_item)?.let {
                // The checked state comes from comparing ids with selectedEntity, so rebinding a
                // row after a selection change updates its box.
                it.isChecked = (selectedEntity?.id == item.id)
                it.text = item.key
            }
        }
    }

    class ChatHiDialogBuilder(val fragmentManager: FragmentManager) {
        var listener: ((dialog: ChatHiDialog, message: String?) -> Unit)? = null
            private set

        /**
         * 设置点击监听
         */
        fun setListener(listener: (dialog: ChatHiDialog, message: String?) -> Unit): ChatHiDialogBuilder {
            this.listener = listener
            return this
        }

        /**
         * 构建对象
         */
        fun build(): ChatHiDialog {
            return ChatHiDialog(this)
        }

    }


}
