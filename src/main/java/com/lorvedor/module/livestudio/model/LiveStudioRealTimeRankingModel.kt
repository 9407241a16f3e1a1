/*
 * Keeps the anchor's hour-rank position current by polling every 10 seconds, but only while a
 * lifecycle owner is resumed and roomId is set. It must be added as an observer of that owner's
 * lifecycle, because resumed turns true only in onStateChanged; without that, nothing ever polls.
 * Both the roomId setter and ON_RESUME go through refreshAuthorRank, which always cancels first.
 * openHourRankDialog separately shows the full ranking as a web page in a bottom sheet.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.AppConfigCache
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import session.UserSession
import api.LiveApi
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
class LiveStudioRealTimeRankingModel : ViewModel(),
    LifecycleEventObserver {

    /**
     * Setting it while paused starts polling at the next ON_RESUME.
     */
    var roomId: String? = null
        set(value) {
            // Every assignment, even of the same value, cancels and restarts polling, and when
            // resumed this sends an immediate request for the new room.
            field = value
            refreshAuthorRank()
        }

    /**
     * Set on the main thread from each poll with NumberUtils.formatNumber of the response's
     * currentRank.
     */
    val hourRankData = MutableLiveData <Int>()

    private var refreshDisposable: Disposable? = null

    /**
     * Only onStateChanged changes it: true on ON_RESUME, false on ON_PAUSE.
     */
    private var resumed = false

    /**
     * 刷新主播直播小时榜，使用轮询，每10秒拉一次
     */
    private fun refreshAuthorRank() {
        // Cancelling first means a new roomId or a repeated resume never leaves two pollers running.
        cancelRefresh()
        if (roomId.isNullOrEmpty()) return
        if (!resumed) return
        // The first request fires immediately, then every 10 s. Any error terminates the stream,
        // and polling stays stopped until the next ON_RESUME or a new roomId.
        refreshDisposable = Observable
            .interval(0, 10, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // flatMap does not wait for the previous request, so a request slower than 10
                // seconds can overlap the next one, and responses arrive in completion order.
                LiveApi.getAuthorHourRank(roomId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    hourRankData.value = NumberUtils.formatNumber(it.currentRank)
                }
            )
    }

    /**
     * 取消刷新
     */
    private fun cancelRefresh() {
        // The reference is kept after disposal, so later calls just see isDisposed and skip it.
        refreshDisposable?.let {
            if (!it.isDisposed) {
                refreshDisposable?.dispose()
            }
        }
    }

    /**
     * Clearing resumed on pause makes a later roomId only stored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause matter; ON_DESTROY and the other events leave the polling state as
        // it is.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                refreshAuthorRank()
            }

            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                cancelRefresh()
            }

            else -> {

            }
        }
    }


    fun openHourRankDialog(showName: String?, fragmentManager: FragmentManager) {

        // With no hour-rank URL configured, a "not supported" toast appears instead of the dialog.
        val webUrl = AppConfigCache.getHourRankUrl()
        if (webUrl.isNullOrEmpty()) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "暂不支持小时榜")
            return
        }
        // The sheet takes 70% of the screen height and gets the current session id and the anchor
        // name as parameters; showName may be null.
        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(webUrl)
            .putParam("sessionid", UserSession.getSessionId())
            .putParam("anchor_name", showName)
            .setHeightPercent(0.70f)
            .build()
            .show()
    }
}
