/*
 * Bottom-sheet dialog that lists tasks, set up entirely through its Builder. onViewCreated wires
 * the list, title and refresh listener, or dismisses at once when no anchor id was given;
 * onDialogShow then starts a refresh whose listener calls loadTasks. loadTasks picks one of two
 * requests by the anchor flag and feeds the result into AnchorTaskListAdapter on the main thread.
 * The single stored Disposable lets onDialogDismiss cancel a request that is still running.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.TaskApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.databinding.DialogAnchorTaskBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.AnchorTaskEntity
import com.renrovia.network.bean.AnchorTaskItemEntity
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.listener.OnItemChildClickListener
@StabilityInferred(parameters = 0)
class AnchorTaskDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.getFragmentManager()), OnItemChildClickListener {

    /**
     * Holds only the latest subscription; each onSubscribe overwrites it, so dismissing cancels
     * just the most recent request.
     */
    private var disposable: Disposable? = null
    private lateinit var binding: DialogAnchorTaskBinding
    private lateinit var adapter: AnchorTaskListAdapter

    /**
     * Anchor mode calls getAnchorTaskInfo, which takes no id, so anchorId is used only by the
     * other branch. Both requests run on the io scheduler and deliver on the main thread because
     * every callback touches views.
     */
    private fun loadTasks(anchorId: String) {
        if (builder.isAnchor()) {
            TaskApi.getAnchorTaskInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<AnchorTaskEntity, Any?>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onFinish() {
                        super.onFinish()
                        binding.refreshView.finishRefresh()
                    }

                    override fun onSuccess(t: AnchorTaskEntity) {
                        // Balance and mall entry are shown only when the response carries them; a
                        // null leaves the visibility the layout gives.
                        t.gcoin?.let {
                            binding.tvBalance.visibility = View.VISIBLE
                            binding.tvBalance.setText(it)

                        }

                        t.anchorMallUrl?.let {
                            binding.tvMall.visibility = View.VISIBLE
                            // The mall URL is passed to the Builder's listener; with no listener
                            // set the tap does nothing.
                            binding.tvMall.setOnClickListener { v ->
                                builder.getListener()?.invoke(it)
                            }
                        }

                        adapter.setList(t.taskList)
                    }

                    // Failure and exception show the same load-failed toast and leave the current
                    // list unchanged.
                    override fun onFail(response: FailResponse<Any?>) {
                        ToastUtil2.show(EVBaseNetworkClient.getContext(), "加载失败")
                    }

                    override fun onException(e: Throwable) {
                        ToastUtil2.show(EVBaseNetworkClient.getContext(), "加载失败")
                    }
                })
        } else {
            TaskApi.getAnchorTaskList(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    ResponseObserver<ArrayList<AnchorTaskItemEntity>, Any?>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onFinish() {
                        super.onFinish()
                        binding.refreshView.finishRefresh()
                    }

                    override fun onSuccess(t: ArrayList<AnchorTaskItemEntity>) {
                        adapter.setList(t)
                    }

                    override fun onFail(response: FailResponse<Any?>) {
                        ToastUtil2.show(EVBaseNetworkClient.getContext(), "加载失败")
                    }

                    override fun onException(e: Throwable) {
                        ToastUtil2.show(EVBaseNetworkClient.getContext(), "加载失败")
                    }

                })
        }
    }

    override fun getDimAmount(): Float? {
        return 0.1F
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // Disposing here stops callbacks from writing into the binding after the dialog is gone.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    override fun onDialogShow() {
        super.onDialogShow()
        // autoRefresh starts the refresh that the listener set in onViewCreated turns into a
        // loadTasks call; no other shown path loads tasks.
        binding.refreshView.autoRefresh()
    }

    /**
     * Child clicks come only from btn_status, which the adapter registers in anchor mode; the
     * handler just shows a toast.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        ToastUtil2.show(EVBaseNetworkClient.getContext(), "领取")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAnchorTaskBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = if (builder.isAnchor()) "主播任务" else "TA的任务"

        // The adapter gets the same flag, so rows show a claim button for the anchor and a plain
        // status label otherwise.
        adapter = AnchorTaskListAdapter(builder.isAnchor())
        adapter.setOnItemChildClickListener(this)

        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnchorTaskDialog.adapter
        }

        val anchorId = builder.getAnchorId()

        // A null or empty id ends setup with a toast and dismiss before the refresh listener is
        // attached, so loadTasks is never reached.
        if (anchorId.isNullOrEmpty()) {
            ToastUtil2.show(EVBaseNetworkClient.getContext(), "主播易播号为不能为空")
            dismiss()
            return
        }

        binding.groupAnchor.visibility = if (builder.isAnchor()) {
            View.VISIBLE
        } else {
            View.GONE
        }


        // The id is read again from the Builder on every refresh, and loadTasks runs only when it
        // is non-null.
        binding.refreshView.setOnRefreshListener {
            builder.getAnchorId()?.run {
                loadTasks(this)
            }
        }
    }

    /**
     * Collects the dialog's settings; the dialog keeps this Builder and reads from it each time.
     * Defaults are not anchor mode, no id and no listener.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        private var anchor: Boolean = false
        private var anchorId: String? = null
        private var listener: ((String) -> Unit)? = null
        fun setAnchor(anchor: Boolean): Builder {
            this.anchor = anchor
            return this
        }

        fun isAnchor(): Boolean {
            return this.anchor
        }

        fun setAnchorId(anchorId: String?): Builder {
            this.anchorId = anchorId
            return this
        }

        fun getAnchorId(): String? {
            return this.anchorId
        }

        fun getFragmentManager(): FragmentManager {
            return this.fragmentManager
        }

        fun getListener(): ((String) -> Unit)? {
            return this.listener
        }

        fun setListener(listener: (String) -> Unit): Builder {
            this.listener = listener
            return this
        }

        /**
         * Each call makes a new dialog sharing this Builder, so later setter calls change what an
         * existing dialog reads.
         */
        fun build(): AnchorTaskDialog {
            return AnchorTaskDialog(this)
        }
    }
}
