/*
 * Adds the extra, non-chat entries of a live room's comment list. Each raw message passed to
 * dispatchComment goes to two parsers: one turns lottery and recharge entries into list items, and
 * one turns type-2 top-runway notices into coloured system text. The same object is registered as
 * the list's lottery and recharge click listener and opens web bottom sheets for those clicks.
 * showWelcomeWords starts an RxJava timer whose Disposable is the only state kept between calls;
 * it is replaced on each call and disposed on ON_DESTROY, which needs this object added as an
 * observer of the host lifecycle.
 */
package com.lorvedor.module.livestudio.manager

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.parser.ExtraCommentCallback
import com.lorvedor.module.livestudio.parser.MessageParser
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.db.repository.StudioWatchHistoryRepository
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.cache.AppConfigCache
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.lorvedor.module.livestudio.view.comment.LotteryClickListener
import com.lorvedor.module.livestudio.view.comment.RechargeClickListener
import session.UserSession
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * A null activity makes both click handlers do nothing, and a true readOnly blocks both dialogs
 * and the welcome timer.
 */
class LiveStudioExtraCommentManager(
    private val activity: FragmentActivity?,
    val liveStudioCommentListView: LiveStudioCommentListView,
    val liveStudioParams: LiveStudioParams,
    private val readOnly: Boolean
) : LifecycleEventObserver, LotteryClickListener, RechargeClickListener {

    /**
     * Both parsers get the same raw string from dispatchComment, so one message can yield both a
     * list entry and runway text.
     */
    private val extraCommentListener: ExtraCommentListener = ExtraCommentListener()
    private val runwayListener: RunwayListener = RunwayListener()

    /**
     * Holds the welcome timer subscription; it is never set back to null, so disposeWelcomeWords
     * relies on isDisposed to skip one that has already ended.
     */
    private var disposable: Disposable? = null

    init {
        // 抽奖点击
        liveStudioCommentListView.setILiveStudioLotteryMessageClickListener(this)
        // 充值点击
        liveStudioCommentListView.setILiveStudioRechargeMessageClickListener(this)
    }

    private fun disposeWelcomeWords() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    fun dispatchComment(message: String) {
        extraCommentListener.parse(message)
        runwayListener.parse(message)
    }

    // 点击打开抽奖页
    override fun showWebDialogVid() {
        if (readOnly) return
        activity?.supportFragmentManager?.also { supportFragmentManager ->
            val lotteryUrl = AppConfigCache.getLotteryUrl() ?: return
            // The sheet takes 70% of the height and gets the room vid and the current session id
            // as parameters.
            WebViewBottomDialog.Builder(supportFragmentManager)
                .setUrl(lotteryUrl)
                .putParam("vid", liveStudioParams.vid)
                .putParam("sessionid", UserSession.getSessionId())
                .setHeightPercent(0.7f)
                .build()
                .show()
        }
    }

    // 点击打开充值页
    override fun showWebDialogLink() {
        if (readOnly) return
        activity?.supportFragmentManager?.also { supportFragmentManager ->
            val rechargeUrl = AppConfigCache.getRechargeUrl() ?: return
            WebViewBottomDialog.Builder(supportFragmentManager)
                .setUrl(rechargeUrl)
                .setHeightPercent(0.7f)
                .build()
                .show()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> {

            }
            // Stops the welcome timer so that no later tick reaches the comment view after the
            // host is destroyed.
            Lifecycle.Event.ON_DESTROY -> {
                // 释放资源
                disposeWelcomeWords()
            }
            Lifecycle.Event.ON_ANY -> {

            }
        }
    }

    fun showWelcomeWords() {
        // Cancelling before the readOnly check means a repeat call never leaves two timers
        // running, and a read-only call still stops an earlier timer.
        disposeWelcomeWords()
        if (readOnly) return
        // The value is used as seconds: the first tick comes 2 s after the call, then every 3 s,
        // on the io scheduler.
        val welcomeIntervalMills = 2L
        disposable = Observable.interval(welcomeIntervalMills, 3, TimeUnit.SECONDS).take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .map {
                // Built on the io thread from the room params and the current user; null strings
                // become empty and a missing stealth flag becomes false.
                LiveStudioCommentListView.WelcomeItemEntity(
                    liveStudioParams.anchorName ?: "",
                    liveStudioParams.anchorNickname ?: "",
                    liveStudioParams.anchorAvatar ?: "",
                    liveStudioParams.anchorUserLevel,
                    liveStudioParams.anchorVipLevel,
                    liveStudioParams.anchorAnchorLevel,
                    liveStudioParams.anchorNobleLevel,
                    AppLocalConfig.getCurrentUserInfo()?.nickname ?: "",
                    AppLocalConfig.getCurrentUserInfo()?.liveStealth ?: false
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    if (liveStudioParams.isLiving) {
                        // Ticks while the room is not living are dropped and the timer keeps
                        // going, so a 3 s retry continues until isLiving is true. The welcome is
                        // appended only if this anchor was not watched today, and the visit is
                        // recorded either way, so a second entry on the same day shows no welcome.
                        StudioWatchHistoryRepository.isTodayWatched(liveStudioParams.anchorName) { todayWatched ->
                            if (!todayWatched) {
                                liveStudioCommentListView.appendWelcomeMessage(it)
                            }
                            StudioWatchHistoryRepository.insertStudioWatchHistory(
                                liveStudioParams.anchorName,
                                liveStudioParams.vid,
                                liveStudioParams.streamerUrl
                            )
                        }
                        // Ends the timer after the first tick that sees a living room, so each
                        // showWelcomeWords call leads to at most one history lookup.
                        disposeWelcomeWords()
                    }
                }
            )
    }

    private inner class ExtraCommentListener : ExtraCommentCallback() {
        override fun showToast(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            // Ignores the entity's content and shows the same fixed text every time.
            ToastUtil.showToast(EVBaseNetworkClient.instanceLazy, "芙蓉女神卡")
        }

        override fun addComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            liveStudioCommentListView.appendLotteryMessage(extraCommentEntity)
        }

        override fun setComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            // Entities delivered through setComment are appended as recharge entries, which the
            // list routes back to showWebDialogLink when clicked.
            liveStudioCommentListView.appendRechargeMessage(extraCommentEntity)
        }

        override fun addPinnedComment(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            // Pinned comments are appended the same way as addComment entries.
            liveStudioCommentListView.appendLotteryMessage(extraCommentEntity)
        }
    }

    // 跑道事件
    private inner class RunwayListener : MessageParser() {

        override fun onTopRunway(topRunWay: TopRunway) {
            // Only runway type 2 becomes a system line; other types are ignored. For example,
            // segments "A" in red and "B" in blue are appended in that order and shown as one line
            // "AB".
            if (2 == NumberUtils.toInt(topRunWay.type)) {
                ColorTextBuilder().run {
                    topRunWay.detailHtml?.forEach {
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot read, and nothing here catches it.
                        append(it.string, Color.parseColor(it.color))
                    }
                    // If detailHtml is null, the builder gets no segments before build is called.
                    liveStudioCommentListView.appendSystemText(build().toString())
                }
            }
        }

        /**
         * Gift awards and plain runway events are parsed but add nothing to the comment list.
         */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
        }

        override fun onRunway(entity: RunwayEntity?) {
        }
    }
}
