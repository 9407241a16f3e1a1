/*
 * Shows a paged list of consume records in a pull-to-refresh layout, fetching each page from
 * RecordRepository on an IO thread and handling the result on the main thread. onViewCreated turns
 * load-more off and calls autoRefresh, which reaches onRefresh through the listener registered
 * just before it. onRefresh fetches page 0 and replaces the list, while onLoadMore appends the
 * page named by nextPage. Both handlers share nextPage, which each success overwrites with the
 * server's next value, and both use the returned row count to decide whether load-more stays on.
 * Every subscription is collected in disposables, which onDestroyView clears.
 */
package com.talteren.bridge.fragment.txflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.EmptyView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentTransactionFlowConsumeRecordsBinding
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.ConsumeRecordEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.repository.hibi.RecordRepository
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
class TransactionFlowConsumeRecordsFragment : Fragment(), OnRefreshLoadMoreListener {

    companion object {
        fun create(): TransactionFlowConsumeRecordsFragment {
            return TransactionFlowConsumeRecordsFragment()
        }

        /**
         * Rows requested per call, and also the threshold: only a response with at least this many
         * rows leaves load-more enabled.
         */
        private const val pageSize = 20
    }


    private val adapter = TransactionFlowConsumeRecordsAdapter()

    /**
     * Page number for the next onLoadMore; it is copied from the response's next field rather than
     * incremented here, and onRefresh resets it to 0.
     */
    private var nextPage = 0

    /**
     * Holds each request's subscription from doOnSubscribe so onDestroyView can dispose them;
     * clear leaves the container reusable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mViewBinding: FragmentTransactionFlowConsumeRecordsBinding

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        RecordRepository.getConsumeRecords(
            nextPage, pageSize
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                object : ResponseObserver<PageEntity<ConsumeRecordEntity>, Any>() {
                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.getMessage())
                        // The footer must be finished on failure too, otherwise it stays in its
                        // loading state.
                        mViewBinding.refreshView.finishLoadMore()
                    }

                    override fun onSuccess(t: PageEntity<ConsumeRecordEntity>) {
                        nextPage = t.next
                        val records = t.list
                        // Three outcomes from the row count, e.g. with pageSize 20: null or 0 rows
                        // ends paging, 13 rows are appended and then paging ends, 20 rows are
                        // appended and paging continues.
                        if (records.isNullOrEmpty()) {
                            // There is no data to load
                            mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                        } else if (pageSize > records.size) {
                            // It is the last page, but there is still data to be loaded
                            adapter.addData(records)
                            mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                        }else{
                            adapter.addData(records)
                            mViewBinding.refreshView.finishLoadMore()
                        }

                        // Only a full page means more records may follow
                        mViewBinding.refreshView.setEnableLoadMore(pageSize <= t.list?.size ?: 0)
                    }

                    // Transport errors only stop the footer; unlike onFail, no message is shown.
                    override fun onError(e: Throwable) {
                        mViewBinding.refreshView.finishLoadMore()
                    }
                }
            )
    }

    /**
     * Success replaces the whole list, so rows added by earlier onLoadMore calls are dropped.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        nextPage = 0
        RecordRepository.getConsumeRecords(
            nextPage, pageSize
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                object : ResponseObserver<PageEntity<ConsumeRecordEntity>, Any>() {
                    override fun onSuccess(t: PageEntity<ConsumeRecordEntity>) {
                        nextPage = t.next
                        // A null or empty list leaves the adapter empty, so its empty view shows.
                        adapter.setList(t.list)
                        // Uses exact equality: a null list gives null == 20, which is false, and a
                        // short first page also disables load-more.
                        mViewBinding.refreshView.setEnableLoadMore(t.list?.size == pageSize)
                    }
                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.getMessage())
                    }
                    // The refresh indicator is finished here and in onError, not in onSuccess.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding.refreshView.finishRefresh()
                    }
                    override fun onError(e: Throwable) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请稍后重试。")
                        mViewBinding.refreshView.finishRefresh()
                    }
                }
            )
    }

    /**
     * An inner class, so it can be built in the fragment's field initializer; it binds each record
     * into item_consume_records.
     */
    inner class TransactionFlowConsumeRecordsAdapter :
        BaseQuickAdapter<ConsumeRecordEntity, BaseViewHolder>(R.layout.item_consume_records) {

        init {
            // BaseQuickAdapter shows this view whenever its data list is empty, e.g. after a
            // refresh that returns no rows.
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.drawable.ic_empty_default,
                    "暂无数据"
                )
            )
        }

        override fun convert(holder: BaseViewHolder, item: ConsumeRecordEntity) {

            // getViewOrNull returns null for an id missing from the layout, so the safe call skips
            // that field instead of throwing.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.description
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = item.time
            // The amount goes through %s, so if ecoin is null it is printed as "null" before the
            // suffix.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.text = "%s金币".format(item.ecoin)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mViewBinding = FragmentTransactionFlowConsumeRecordsBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more starts off and is turned on only after a refresh returns a full page.
        mViewBinding.refreshView.setEnableRefresh(true)
        mViewBinding.refreshView.setEnableLoadMore(false)
        // Must be registered before autoRefresh below, because autoRefresh delivers its refresh to
        // this listener.
        mViewBinding.refreshView.setOnRefreshLoadMoreListener(this)

        mViewBinding.recyclerView.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(EVBaseNetworkClient.getInstanceLazy())
            it.adapter = adapter
        }
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onDestroyView() {
        // Disposes pending requests so their callbacks do not run against a view that has been
        // destroyed.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
