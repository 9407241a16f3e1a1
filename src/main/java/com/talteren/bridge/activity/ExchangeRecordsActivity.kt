/*
 * Shows the user's exchange history in pages of 20 records, with pull to refresh and load-more. A
 * refresh, including the autoRefresh in onCreate, requests offset 0 and replaces the rows. It
 * turns load-more on only when a full page came back. onLoadMore requests from the current row
 * count and appends the result. A short or empty page ends paging. Each row shows the amount as
 * given, red when it parses negative.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.ActivityExchangeRecordsBinding
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.ExchangeRecordEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.repository.hibi.RecordRepository
import screen.ScreenAdapter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class ExchangeRecordsActivity : XBaseActivity(), OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityExchangeRecordsBinding
    private val adapter = ExchangeRecordsListAdapter()


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The offset is the number of rows already shown. For example, after two full pages of 40
        // rows the next request asks for start 40 and 20 records.
        val start = adapter.data.size
        val pageSize = 20
        RecordRepository.exchangeRecords(start, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : ResponseObserver<PageEntity<ExchangeRecordEntity>, Any>() {
                override fun onNext(t: PageEntity<ExchangeRecordEntity>) {
                    val list = t.list
                    // A null or empty page adds nothing and marks the end of the data.
                    if (list.isNullOrEmpty()) {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                        return
                    }
                    // A full page of 20 means more may follow. A short one, for example 7 rows, is
                    // added and then paging ends.
                    if (pageSize == list.size) {
                        adapter.addData(list)
                        binding.refreshView.finishLoadMore()
                    } else {
                        adapter.addData(list)
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onError(e: Throwable) {
                    // The load is marked as failed and no rows are added. The offset is unchanged,
                    // so a retry asks for the same start.
                    binding.refreshView.finishLoadMore(false)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    binding.refreshView.finishLoadMore(false)
                }
            })
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Always the first page, matching the page size used in onLoadMore.
        RecordRepository.exchangeRecords(0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : ResponseObserver<PageEntity<ExchangeRecordEntity>, Any>() {

                override fun onNext(t: PageEntity<ExchangeRecordEntity>) {
                    // Replaces every row, dropping any pages that load-more appended.
                    adapter.setList(t.list)
                    val list = t.list
                    val pageSize = 20
                    // For example, 20 rows turn load-more on, while 12 rows or a null list leave
                    // it off.
                    binding.refreshView.setEnableLoadMore(list != null && pageSize == list.size)
                }

                override fun onError(e: Throwable) {
                    // Stops the spinner as failed and keeps the rows already shown.
                    binding.refreshView.finishRefresh(false)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    binding.refreshView.finishRefresh(false)
                }

                override fun onComplete() {
                    super.onComplete()
                    // The spinner stops here on success, and in onError or onFailure otherwise.
                    binding.refreshView.finishRefresh()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = ActivityExchangeRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)
        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        binding.refreshView.setEnableRefresh(true)
        // Stays off until the first refresh returns a full page.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.setHasFixedSize(true)
        val manager = LinearLayoutManager(applicationContext)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.refreshView.autoRefresh()
    }


    inner class ExchangeRecordsListAdapter :
        BaseQuickAdapter<ExchangeRecordEntity, BaseViewHolder>(R.layout.item_exchange_records_list, null) {

        override fun convert(holder: BaseViewHolder, item: ExchangeRecordEntity) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.description
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = item.time
            val textView = holder.getViewOrNull<AppCompatTextView>(R.id.tv_diamonds_count)
            if (textView != null) {
                // Shows the raw string, while the colour comes from the parsed value.
                textView.text = item.num
                // Zero and positive amounts are dark grey and negative ones red. For example,
                // "-50" is red and "100" is grey.
                val color = if (0L <= NumberUtils.parseLong(item.num)) "#333333" else "#FF4060"
                textView.setTextColor(Color.parseColor(color))
            }
        }
    }

    companion object ExchangeRecordsLauncher {
        fun start(context: Context?) {
            // A null context launches nothing.
            if (context != null) {
                context.startActivity(Intent(context, ExchangeRecordsActivity::class.java))
            }
        }
    }
}
