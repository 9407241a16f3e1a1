/*
 * Shows a paged list of recharge records under a coin total, inside a pull-to-refresh layout. A
 * refresh resets the page cursor and fires the total request and the first-page request together.
 * It sends each reply to the header or the list by the type of its data. Load-more asks for the
 * page at the stored cursor, appends it, and decides whether more loading stays on. The `next`
 * cursor is shared by both paths, so a refresh has to run first to set it.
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
import com.talteren.bridge.databinding.FragmentTransactionFlowRechargeRecordsBinding
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PayCommonRecordEntityArray
import com.valvivio.video.bean.pay.PayRecordListEntity
import com.renrovia.network.bean.PayRecordTotalBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import payment.PayRepository

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class TransactionFlowRechargeRecordsFragment : Fragment(), OnRefreshLoadMoreListener {

    private lateinit var mViewBinding: FragmentTransactionFlowRechargeRecordsBinding

    /**
     * Page cursor passed to payRecordList. It is reset to 0 on refresh and replaced by the
     * server's next value after each page.
     */
    private var next = 0

    private val adapter: TransactionFlowRechargeRecordsAdapter = TransactionFlowRechargeRecordsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentTransactionFlowRechargeRecordsBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more starts off and is only switched on by onRefresh after a full first page, so
        // onLoadMore never runs before `next` is set.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView. run {
            setOnRefreshLoadMoreListener(this@TransactionFlowRechargeRecordsFragment)
        }
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.Companion.getContext())
            adapter = this@TransactionFlowRechargeRecordsFragment.adapter
        }
        // Triggers onRefresh, which performs the initial load.
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        next = 0
        // merge subscribes to both requests at once, so their replies can arrive in either order;
        // onNext tells them apart by data type. onComplete fires only after both finish, and an
        // error from either ends the stream; both paths stop the refresh indicator.
        Observable.merge(
            PayRepository.payRechargeTotal(),
            PayRepository.payRecordList(next,PAGE_SIZE)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    mViewBinding.refreshView.finishRefresh()
                },
                onComplete = {
                    mViewBinding.refreshView.finishRefresh()
                },
                onNext ={
                    if (it.isSuccess){
                        val data = it.data
                        if (data is PayRecordTotalBean){
                            // For example, a totalECoin of 150 shows as "150金币".
                            mViewBinding.tvTotal.text = String.format("%s金币",data.totalECoin)
                        }else if (data is PayCommonRecordEntityArray){
                            next = data.next
                            // setList replaces the whole list, dropping any pages loaded earlier.
                            adapter.setList(data.recordlist)
                            // Load-more is enabled only if exactly PAGE_SIZE records came back: 20
                            // enables it, while 13 records or a null list disable it.
                            mViewBinding.refreshView.setEnableLoadMore(data.recordlist?.size == PAGE_SIZE)
                        }
                    }else {
                        // A failed reply shows its message, but the other request can still update
                        // its part.
                        ToastUtil2.show(EVBaseNetworkClient.Companion.getContext(),it.message)
                    }
                }
            )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PayRepository.payRecordList(next,PAGE_SIZE).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseResponseObserver<PayCommonRecordEntityArray>(){
                override fun onFail(response: BaseResponse<PayCommonRecordEntityArray>?) {
                    ToastUtil2.show(EVBaseNetworkClient.Companion.getContext(),response?.message)
                    mViewBinding.refreshView.finishLoadMore()
                }

                override fun onSuccess(data: PayCommonRecordEntityArray?) {
                    // If data is null, the adapter's current item count becomes the cursor.
                    next = data?.next ?: adapter.data.size
                    val recordList = data?.recordlist
                    if (recordList.isNullOrEmpty()){
                        mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                    }else {
                        // Fewer than PAGE_SIZE records means this is the last page, so it appends
                        // and marks no more data. A full page appends and just ends the loading
                        // state.
                        when(PAGE_SIZE > recordList.size){
                            true ->{
                                adapter.addData(recordList)
                                mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                            }
                            else ->{
                                adapter.addData(recordList)
                                mViewBinding.refreshView.finishLoadMore()
                            }
                        }
                    }
                    // Elvis binds tighter than >=, so a null list counts as 0. For example, 20
                    // records keep load-more on and 7 turn it off.
                    mViewBinding.refreshView.setEnableLoadMore(recordList?.size ?:0 >= PAGE_SIZE)
                }

                // A failed load only stops the animation; `next` is unchanged, so the next pull
                // asks for the same page again.
                override fun onError(e: Throwable) {
                    mViewBinding.refreshView.finishLoadMore()
                }
            })
    }
    /**
     * Binds each record to a row and shows an empty-state view whenever the list has no items.
     */
    internal inner class TransactionFlowRechargeRecordsAdapter : BaseQuickAdapter<PayRecordListEntity,BaseViewHolder>(R.layout.item_recharge_records,null) {

        init {
            this.setEmptyView(EmptyView(EVBaseNetworkClient.Companion.getContext(),R.drawable.ic_empty_default,"暂无数据"))
        }

        override fun convert(holder: BaseViewHolder, item: PayRecordListEntity) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text  = item.description
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text  = item.time
            // For example, an ecoin of 30 shows as "+30金币".
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.text  = String.format("+%s金币",item.ecoin)
        }

    }

    companion object {

        /**
         * Used both as the request size and as the test for whether another page may exist.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(): TransactionFlowRechargeRecordsFragment {
            return TransactionFlowRechargeRecordsFragment()
        }

    }
}
