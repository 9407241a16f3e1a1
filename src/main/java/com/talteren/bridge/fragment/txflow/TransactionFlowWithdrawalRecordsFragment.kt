/*
 * Shows a paged list of withdrawal records with a total amount above it, driven by a refresh
 * layout that calls back into this fragment. onViewCreated registers the fragment as the refresh
 * and load-more listener, then triggers a refresh. onRefresh resets the cursor, merges the total
 * request with the first-page request, fills the header and replaces the list. onLoadMore asks for
 * the next page from the cursor the previous response left in `page` and appends the records. Both
 * request paths put their subscriptions into one CompositeDisposable, which is cleared when the
 * view is destroyed.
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
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.ui.view.EmptyView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentTransactionFlowWithdrawalRecordsBinding
import com.renrovia.common.util.NumberFormatUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PayCommonRecordEntityArray
import com.valvivio.video.bean.pay.PayRecordListEntity
import com.renrovia.network.bean.PayRecordTotalBean
import io.reactivex.rxkotlin.subscribeBy
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import com.scwang.smart.refresh.layout.api.RefreshLayout
import payment.PayRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
class TransactionFlowWithdrawalRecordsFragment : Fragment(), OnRefreshLoadMoreListener {

    private lateinit var mViewBinding: FragmentTransactionFlowWithdrawalRecordsBinding
    /**
     * Paging cursor passed as the first argument of payCashOutRecords. It is reset to 0 on refresh
     * and replaced after each successful page.
     */
    private var page: Int = 0
    /**
     * Shared by both request paths: onRefresh replaces its list and onLoadMore appends to it.
     */
    private val adapter = TransactionFlowWithdrawalRecordsAdapter()
    /**
     * Clearing this in onDestroyView disposes pending requests, so their callbacks stop touching
     * the binding.
     */
    private val disposables = CompositeDisposable()

    /**
     * Requests 20 records from the current cursor. Every outcome, including failure, finishes the
     * load-more animation so the footer does not keep spinning.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PayRepository.payCashOutRecords(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : BaseResponseObserver<PayCommonRecordEntityArray>() {
                override fun onFail(response: BaseResponse<PayCommonRecordEntityArray>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getAppContext(), response?.message)
                    mViewBinding.refreshView.finishLoadMore()
                }

                override fun onSuccess(array: PayCommonRecordEntityArray?) {
                    // When the response body is null, the cursor falls back to the number of
                    // records already shown, for example 40 after two full pages.
                    page = array?.next ?: adapter.data.size
                    val list = array?.recordlist
                    // A page shorter than 20 items means there is nothing more to load
                    if (list.isNullOrEmpty()) {
                        // An empty or missing list appends nothing and switches the footer to the
                        // no-more-data state.
                        mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                    } else if (20 > list.size) {
                        adapter.addData(list)
                        mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(list)
                        mViewBinding.refreshView.finishLoadMore()
                    }
                    // Load-more stays enabled only after a full page: 20 records keep it on, while
                    // 7 or none turn it off.
                    mViewBinding.refreshView.setEnableLoadMore(20 <= (list?.size ?: 0))
                }

                // Exceptions show no toast; only the footer is reset.
                override fun onException(e: Throwable) {
                    mViewBinding.refreshView.finishLoadMore()
                }
            })

    }

    /**
     * Resetting page before the call makes the records request start from the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // Total amount and first page of records arrive on the same stream
        disposables.add(Observable.merge(PayRepository.payCashOutTotal(), PayRepository.payCashOutRecords(page, 20))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { response ->
                if (response.isSuccess) {
                    val data = response.data
                    // Both response types come through the merged stream, so the payload's runtime
                    // type decides whether it updates the total text or the list.
                    if (data is PayRecordTotalBean) {
                        mViewBinding.tvTotal.text = String.format("%s元", data.total)
                        return@subscribeBy
                    }
                    if (data is PayCommonRecordEntityArray) {
                        page = data.next
                        // setList replaces the adapter contents, so pages loaded earlier are
                        // dropped.
                        adapter.setList(data.recordlist)
                        // A first page of exactly 20 records enables load-more; any other size
                        // leaves it off.
                        mViewBinding.refreshView.setEnableLoadMore(data.recordlist?.size == 20)
                    }
                } else {
                    ToastUtil2.show(EVBaseNetworkClient.getAppContext(), response.message)
                }
            }, onComplete = {
                mViewBinding.refreshView.finishRefresh()
            }, onError = {
                mViewBinding.refreshView.finishRefresh()
            }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding must be assigned here, because onViewCreated and every listener
        // callback read it.
        mViewBinding = FragmentTransactionFlowWithdrawalRecordsBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more starts disabled until a first page of 20 records turns it on.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshLoadMoreListener(this)

        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.getAppContext())
            adapter = this@TransactionFlowWithdrawalRecordsFragment.adapter
        }
        // autoRefresh reaches onRefresh through the listener set above, so the first load starts
        // here.
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = TransactionFlowWithdrawalRecordsFragment()
    }

    /**
     * Binds each record into item_recharge_records and shows the empty view while the list has no
     * items.
     */
    inner class TransactionFlowWithdrawalRecordsAdapter :
        BaseQuickAdapter<PayRecordListEntity, BaseViewHolder>(R.layout.item_recharge_records, null) {

        init {
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getAppContext(),
                    R.drawable.ic_empty_default,
                    "暂无数据"
                )
            )
        }

        override fun convert(holder: BaseViewHolder, item: PayRecordListEntity) {
            // getViewOrNull returns null when the layout lacks the id, so that field is simply
            // left unset.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.description

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = item.time

            // Amount is stored in cents
            val price = NumberFormatUtils.format((item.rmb / 100.0).toDouble(), 2)
            // For rmb 12345 the division gives 123.45, which is passed to NumberFormatUtils.format
            // with 2 before the unit is appended.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.text =
                String.format("%s元", price)
        }
    }
}
