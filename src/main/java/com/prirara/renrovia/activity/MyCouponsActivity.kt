/*
 * Shows the user's coupons in a pull-to-refresh list. onCreate sets up the toolbar, refresh layout
 * and RecyclerView, then starts a refresh. The refresh calls onRefresh, which loads the coupons
 * from RecordRepository on an IO thread and hands the result to CouponsAdapter on the main thread.
 * The observer's finish callback stops the refresh indicator.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.network.bean.CouponEntity
import com.renrovia.network.repository.hibi.RecordRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityMyCouponsBinding
import screen.ScreenAdapter
import analytics.UMengTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class MyCouponsActivity : XBaseActivity(), OnRefreshListener {

    companion object {
        /**
         * Does nothing when activity is null, because of the safe call.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, MyCouponsActivity::class.java))
        }
    }

    private lateinit var mViewBinding: ActivityMyCouponsBinding

    /**
     * Created with the activity and attached to the RecyclerView in onCreate. Each refresh
     * replaces its contents.
     */
    private val adapter = CouponsAdapter()

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Results are delivered on the main thread because the callbacks change the adapter and
        // the refresh layout.
        RecordRepository.getCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<CouponEntity>, Any>() {
                // Stops the spinner that was started by autoRefresh or by the user's pull.
                override fun onFinish() {
                    super.onFinish()
                    mViewBinding.refreshView.finishRefresh()
                }

                // The failure and error callbacks are empty, so the list that is already shown
                // stays unchanged.
                override fun onFailure(response: FailResponse<Any>?) {
                }

                override fun onSuccess(t: ArrayList<CouponEntity>) {
                    // setList replaces the whole list, so repeated refreshes do not add duplicate
                    // entries.
                    adapter.setList(t)
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The binding must be assigned before any refresh runs, because the observer's callbacks
        // read mViewBinding.
        mViewBinding = ActivityMyCouponsBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        UMengTracker.track(UMengEvent.my_coupon)
        mViewBinding.customToolBar.setTitle(getString(R.string.coupons))
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more is turned off because each request fetches the whole coupon list.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshListener(this)
        mViewBinding.recyclerView.setHasFixedSize(true)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        mViewBinding.recyclerView.adapter = adapter
        // Must come after the listener and the adapter are set, because it triggers onRefresh
        // through the listener.
        mViewBinding.refreshView.autoRefresh()
    }

    inner class CouponsAdapter : BaseQuickAdapter<CouponEntity, BaseViewHolder>(
        R.layout.item_coupon_list,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: CouponEntity) {
            // If the item layout lacks this view, the background step is skipped.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_bg)?.let {
                // "2" maps to the call card, "5" to the dm card, and any other type falls back to
                // the accost card.
                val resId = when (item.type) {
                    "2" -> {
                        R.mipmap.bg_call_card
                    }
                    "5" -> {
                        R.mipmap.bg_dm_card
                    }
                    else -> {
                        R.mipmap.bg_accost_card
                    }
                }
                it.setBackgroundResource(resId)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.name
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_desc)?.text = item.desc
            // For example, num 3 gives "x3张".
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_count)?.text =
                String.format("x%s张", item.num)
        }
    }

}
