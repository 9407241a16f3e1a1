/*
 * Switches a LiveStatusView between its loading, living, paid-live and live-complete states and
 * fills the matching sub-views for each. On the payment screen, coin payment takes a
 * supplement-payment call when a supplement price is given and a normal live-payment call
 * otherwise. Either call runs on the io scheduler and reports back on the main thread through
 * toasts and the caller's success callback. The two end-of-live entry points share
 * showLiveEndView. It fills the end component, asks the LiveStudioModel for recommended users,
 * rebuilds a two-column grid whenever that data arrives and clears the grid's adapter when the
 * owner is destroyed.
 */
package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import api.SupplementPayApi
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.LiveRecommendDialogAdapter
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.brivatix.network.bean.RecommendUserEntity
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import config.ConfigHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.AppgwRepository

/**
 * Keeps no state of its own beyond the context used for toasts and the view it drives; every state
 * change goes through liveStatusView.updateStatus.
 */
class LiveStatusManager(private val context: Context, private val liveStatusView: LiveStatusView) {

    /**
     * Fills the end component with counts and anchor data, and it is the only caller that passes
     * true as the receipt flag. If the end component is null, only the status changes.
     */
    fun showLiveComplete(anchorName: String?, anchorHeadUrl: String?, watchCountText: String?, flowerCountText: String?, likeCountText: String?, likeEndDescText: String?, callBack: () -> Unit) {
        setStatus(LiveStatusView.LiveStatus.LIVE_COMPLETE, true)
        liveStatusView.liveEndComponent?.apply {
            setWatchCountText(watchCountText)
            setFlowerCountText(flowerCountText)
            setLikeCountText(likeCountText)
            setAnchorHead(anchorHeadUrl)
            setAnchorNickName(anchorName)
            setCoseOnclickListener(callBack)
            setLikeEndDescText(likeEndDescText)
        }
    }

    /**
     * Puts the kick message's content into the unavailable text and keeps the LIVING state; a null
     * message passes null text on.
     */
    fun showKickedView(message: KickUserMessage?) {
        liveStatusView.setUnavailableText(message?.content)
        liveStatusView.updateStatus(LiveStatusView.LiveStatus.LIVING, false)
    }

    /**
     * The anchor avatar, the supplement price and the price, balance and ticket details from the
     * payment entity go to the view before the switch to PAID_LIVE. The coin button's lambda
     * captures supplementPrice, vid and paymentSuccess from this call.
     */
    fun showPaymentView(vid: String?, info: AnchorInfo?, entity: PaymentEntity?, supplementPrice: String?, paymentSuccess: (() -> Unit)?) {
        liveStatusView.updateInfo(
            info?.avatar,
            entity?.price,
            supplementPrice,
            entity?.balance,
            entity?.isSupportTicket,
            entity?.ticket,
            entity?.useTicket
        )
        liveStatusView.updateStatus(LiveStatusView.LiveStatus.PAID_LIVE, false)

        liveStatusView.setOnPaymentByTicketClickListener(::onPaymentByTicketClick)
        liveStatusView.setOnShareClickListener(::onShareClick)
        liveStatusView.setOnPaymentByCoinClickListener { view -> onPaymentByCoinClick(supplementPrice, vid, paymentSuccess, view) }
        liveStatusView.setOnRechargeClickListener(::onRechargeClick)
    }

    /**
     * Shared route for status changes with the receipt flag; showKickedView and showPaymentView
     * call updateStatus directly instead.
     */
    private fun setStatus(status: LiveStatusView.LiveStatus, isReceiptState: Boolean) = liveStatusView.updateStatus(status, isReceiptState)

    fun showLiving() = setStatus(LiveStatusView.LiveStatus.LIVING, false)

    fun showLoading() = setStatus(LiveStatusView.LiveStatus.LOADING, false)

    fun showUserLivingEndView(
        anchorName: String,
        anchorNickName: String,
        anchorHeadUrl: String,
        watchCount: String,
        mLiveStudioModel: LiveStudioModel,
        followState: Boolean,
        context: Activity,
        owner: LifecycleOwner,
        callBack: () -> Unit,
        followClick: () -> Unit
    ) {
        // Passes no end text, so no notice line is shown, unlike the unavailable variant below.
        showLiveEndView(anchorName, anchorNickName, anchorHeadUrl, watchCount, null, mLiveStudioModel, followState, context, owner, callBack, followClick)
    }

    /**
     * Same as showUserLivingEndView except that a fixed notice saying the live cannot be watched
     * is set as the end info text.
     */
    fun showUnavailableLiveEndView(
        anchorName: String,
        anchorNickName: String,
        anchorHeadUrl: String,
        watchCount: String,
        mLiveStudioModel: LiveStudioModel,
        followState: Boolean,
        context: Activity,
        owner: LifecycleOwner,
        callBack: () -> Unit,
        followClick: () -> Unit
    ) = showLiveEndView(anchorName, anchorNickName, anchorHeadUrl, watchCount, "您暂时不能观看此直播", mLiveStudioModel, followState, context, owner, callBack, followClick)

    /**
     * 展示直播结束View
     */
    private fun showLiveEndView(
        anchorName: String?,
        anchorNickName: String?,
        anchorHeadUrl: String?,
        watchCount: String?,
        endInfoText: String?,
        liveStudioModel: LiveStudioModel,
        followState: Boolean,
        activity: Activity,
        owner: LifecycleOwner,
        closeCallback: () -> Unit,
        followClick: () -> Unit
    ) {
        // Passes false as the receipt flag, unlike showLiveComplete, which opens the same
        // LIVE_COMPLETE state.
        setStatus(LiveStatusView.LiveStatus.LIVE_COMPLETE, false)
        liveStatusView.liveEndComponent?.apply {
            setAnchorHead(anchorHeadUrl)
            setAnchorNickName(anchorNickName)
            // Both public callers pass a non-null count, so a count of "120" shows as "120人看过".
            setLikeEndDescText(watchCount + "人看过")
            setCoseOnclickListener(closeCallback)
            setIsFollow(followState)
            setEndInfoText(endInfoText)
            setFollowOnclickListener(followClick)
            // Recommended users are laid out two per row.
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
        }

        // The request goes out here, and its results arrive later through recommendUsersData,
        // which is observed only while owner's lifecycle allows.
        liveStudioModel.fetchRecommendUsers(anchorName ?: "")
        liveStudioModel.recommendUsersData.observe(owner) {
            // Assumes the LiveData value is an ArrayList of RecommendUserEntity; any other runtime
            // type throws ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            val data = it as ArrayList<RecommendUserEntity>
            liveStatusView.liveEndComponent?.let { liveEndComponent ->
                val adapter = LiveRecommendDialogAdapter()
                liveEndComponent.recyclerView.adapter = adapter
                adapter.setNewInstance(data)
                adapter.setOnItemClickListener { _, _, position ->
                    val studio = adapter.getItem(position).live
                    // A user without a live studio opens their home page by name; otherwise the
                    // studio opens by vid in LIVE mode. In both cases closeCallback runs
                    // afterwards.
                    if (studio == null) {
                        ConfigHolder.userHomeLauncher?.open(activity, adapter.getItem(position).name ?: "")
                    } else {
                        LiveStudioManager.openScrollableLiveStudio(activity, studio.vid ?: "", ScrollableLiveStudioAdapter.StudioType.LIVE)
                    }
                    closeCallback()
                }
            }
        }
        // 页面销毁时解除推荐列表的Adapter
        owner.lifecycle.addObserver(LifecycleObserverAdapter(owner, object : ImpLifeCycleObserver {

            override fun onCreate(owner: LifecycleOwner?) {
            }

            override fun onStart(owner: LifecycleOwner?) {
            }

            override fun onResume(owner: LifecycleOwner?) {
            }

            override fun onPause(owner: LifecycleOwner?) {
            }

            override fun onStop(owner: LifecycleOwner?) {
            }

            override fun onDestroy(owner: LifecycleOwner?) {
                // Clearing the adapter drops the grid's reference to the adapter and its click
                // lambda, which captures the activity.
                liveStatusView.liveEndComponent?.recyclerView?.adapter = null
            }
        }))
    }

    /**
     * The recharge, share and ticket buttons only show a toast message.
     */
    private fun onRechargeClick(view: View) {
        ToastUtil.show(context, "去充值")
    }

    private fun onShareClick(view: View) {
        ToastUtil.show(context, "去分享赚券")
    }

    private fun onPaymentByCoinClick(
        supplementPrice: String?,
        vid: String?,
        paymentSuccess: (() -> Unit)?,
        view: View
    ) {
        // A non-null supplementPrice takes the supplement-payment call; otherwise the full live
        // payment goes through the repository. Both run on the io scheduler and deliver on the
        // main thread, so toasts and paymentSuccess run on the UI thread.
        if (supplementPrice != null) {
            SupplementPayApi.supplementPay(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<Any, Any>() {
                // Any onNext counts as success. Failures come through onFail, which shows the
                // server's message, or through onError, which shows a fixed notice.
                override fun onNext(t: Any) {
                    ToastUtil.show(context, "补差价成功")
                    paymentSuccess?.invoke()
                }

                override fun onFail(errorMessages: FailResponse<Any>?) {
                    ToastUtil2.show(context, errorMessages?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(context, "补差价异常，请稍后重试。")
                }
            })
        } else {
            // Here each response is checked with isSuccess. A failed response shows its own
            // message and leaves paymentSuccess uncalled, and onComplete does nothing.
            AppgwRepository.livePay(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                it.printStackTrace()
                ToastUtil2.show(context, "支付异常")
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess()) {
                    ToastUtil.show(context, "支付成功了")
                    paymentSuccess?.invoke()
                } else {
                    ToastUtil2.show(context, it.message)
                }
            })
        }

    }

    /**
     * Takes a View so it matches the view's click listener and can be passed as a method
     * reference.
     */
    private fun onPaymentByTicketClick(view: View) {
        ToastUtil.show(context, "观影券接口暂未添加")
    }
}
