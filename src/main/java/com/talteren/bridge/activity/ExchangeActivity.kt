/*
 * Shows the exchangeable items from RecordRepository and the user's diamond balance from
 * AssetsModel, and sends an exchange request when a row or its button is tapped. onCreate binds
 * the views and sets up the list, then calls autoRefresh, which runs onRefresh to load the list,
 * and loadAssets to show and observe the balance. A tap goes through onItemClick to exchangeItem,
 * which shows a success dialog or a toast. It then refetches assets, so the observer set up in
 * loadAssets redraws the balance. Every callback touches binding, so the views must be inflated in
 * onCreate before the refresh or the balance load starts.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.svga.SVGAFrameView
import com.prirara.renrovia.R
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.ActivityExchangeBinding
import com.talteren.bridge.dialog.ExchangeSuccessDialog
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.ExchangeEntity
import com.renrovia.network.repository.hibi.RecordRepository
import screen.ScreenAdapter
import analytics.UMengTracker

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * 兑换
 */
class ExchangeActivity : XBaseActivity(), OnRefreshListener, OnItemClickListener {
    /**
     * Assigned in onCreate before any listener, refresh or loadAssets call can read it.
     */
    private lateinit var binding: ActivityExchangeBinding
    /**
     * Built when the activity is constructed, and attached to the RecyclerView in onCreate.
     */
    private val adapter = ExchangeListAdapter()
    /**
     * Created on first use, in loadAssets during onCreate, and scoped to this activity's
     * ViewModelStore.
     */
    private val assetsModel: AssetsModel by lazy {
        ViewModelProvider(this)[AssetsModel::class.java]
    }


    /**
     * 兑换商品
     * @param id            兑换规则的id
     * @param imageUrl      icon
     * @param toName        物品名称
     * @param hintMsg       提示信息
     */
    private fun exchangeItem(id: String, imageUrl: String, toName: String, hintMsg: String) {
        // Tracked before the request, so the event counts attempts that fail as well as those that
        // succeed.
        UMengTracker.track(UMengEvent.exchange)
        RecordRepository.exchange(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onNext(t: DataEntity) {
                    // A true data flag is the only success case; false gets a generic failure
                    // toast.
                    if (t.data) {
                        ExchangeSuccessDialog.Builder(supportFragmentManager)
                            .setContent(imageUrl, toName, hintMsg)
                            .build()
                            .show()
                    } else {
                        ToastUtil2.show(EVBaseNetworkClient.getContext(), "兑换失败")
                    }
                    // Runs after both outcomes of onNext, but not after onError or onFailure, so
                    // the balance is only refetched when the server answered.
                    assetsModel.fetchAssets()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getContext(), "兑换异常，请稍后重试。")
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getContext(), response?.message)
                }
            })
    }


    private fun loadAssets() {
        // Shows the held value at once; the observer then redraws it after each fetch, reading
        // AssetsModel.getDiamonds() rather than the emitted value.
        binding.tvDiamonds.text = AssetsModel.getDiamonds().toString()
        assetsModel.assetEntityResult.observe(this) {
            binding.tvDiamonds.text = AssetsModel.getDiamonds().toString()
        }
        assetsModel.fetchAssets()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the activity's own list adapter, not the adapter parameter; a null item ends the
        // tap without a request.
        val item = this.adapter.getItem(position)
        if (item != null) {
            exchangeItem(item.id, item.imageUrl, item.toName, item.hintMsg)
        }
    }

    /**
     * Runs on a pull and on the autoRefresh call in onCreate; each run reloads the whole list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        RecordRepository.exchangeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(object : ResponseObserver<ArrayList<ExchangeEntity>, Any>() {
                override fun onNext(t: java.util.ArrayList<ExchangeEntity>) {
                    // Replaces all rows, because load-more is off and the list has no paging.
                    adapter.setList(t)
                }

                override fun onError(e: Throwable) {
                    // Errors stop the spinner silently, with no toast, and the old rows stay.
                    binding.refreshView.finishRefresh()
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getContext(), response?.message)
                    binding.refreshView.finishRefresh()
                }

                // The spinner stops from onComplete, or from onError or onFailure.
                override fun onComplete() {
                    super.onComplete()
                    binding.refreshView.finishRefresh()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under the status bar.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = ActivityExchangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)
        binding.customToolBar.setTitle(getString(R.string.money_exchange))
        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        binding.customToolBar.setOnRightTextClickListener {
            UMengTracker.track(UMengEvent.exchange_record)
            ExchangeRecordsActivity.start(this)
        }
        binding.refreshView.setEnableRefresh(true)
        // Load-more is off because onRefresh fetches the full list in one request.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener(this)
        binding.recyclerView.setHasFixedSize(true)
        val manager = LinearLayoutManager(applicationContext)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // the row's Exchange button (the adapter's child id) exchanges as a tap on the row does
        adapter.setOnItemChildClickListener(::onItemClick)
        binding.refreshView.autoRefresh()

        binding.tvReceive.setOnClickListener {
            RouterUtil.navigate(this, "sampleapp://user/task")
        }
        // Called last, after binding exists, so the balance text can be set at once.
        loadAssets()
    }


    inner class ExchangeListAdapter :
        BaseQuickAdapter<ExchangeEntity, BaseViewHolder>(R.layout.item_exchange_list, null) {
        init {
            // Registers the button so the child-click listener set in onCreate fires for it.
            addChildClickViewIds(R.id.btn_exchange)
        }

        override fun convert(holder: BaseViewHolder, item: ExchangeEntity) {
            holder.getViewOrNull<SVGAFrameView>(R.id.iv_icon)?.setImage(item.imageUrl)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.toName
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = "有效期：" + item.expire
            // The cost shown is fromNum parsed to a Long and printed again, not the raw string.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_diamonds_count)?.text =
                NumberUtils.parseLong(item.fromNum).toString()
        }
    }

    companion object ExchangeLauncher {
        /**
         * A null context launches nothing.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, ExchangeActivity::class.java))
            }
        }
    }
}
