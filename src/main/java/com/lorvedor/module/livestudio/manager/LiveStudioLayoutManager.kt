/*
 * Base for live-room layout controllers that react to PK and mic-link events by calling four
 * abstract hooks that subclasses implement. Raw messages given to dispatchEvent go to a PK parser
 * and then a mic parser. The PK parser shows the PK view on PK info and hides it on PK end. The
 * mic parser remembers confirmName from an assist confirm until a mic start or stop.
 * refreshPKStatus asks the server for the same PK state and keeps the request in a
 * CompositeDisposable that is cleared on ON_DESTROY, so the subclass must be added as a lifecycle
 * observer. Protected extensions let subclasses read and copy ConstraintLayout params when they
 * rearrange views.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.parser.MicEventCallback
import com.lorvedor.module.livestudio.parser.PkEventCallback
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.pk.pk.PkCancelPunishEntity
import com.renrovia.network.bean.pk.pk.PkChipReward
import com.renrovia.network.bean.pk.pk.PkGuessEndEntity
import com.renrovia.network.bean.pk.pk.PkGuessPushEntity
import com.renrovia.network.bean.pk.pk.PkInfoEntity
import com.renrovia.network.bean.pk.pk.PkPunishScoreEntity
import com.renrovia.network.bean.pk.pk.PkResultEntity
import com.renrovia.network.bean.pk.pk.PkScoreEntity
import com.renrovia.network.bean.pk.pk.PkToggleMode
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import repository.PKRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 使用约束布局来切换，统一管理动态成员的布局变化
 */
abstract class LiveStudioLayoutManager : LifecycleEventObserver {

    /**
     * Set by an assist-confirm event, handed to onMicStarted on mic start and cleared on mic stop.
     * A start with no preceding confirm passes null, or an earlier name if no stop came in
     * between.
     */
    private var confirmName: String? = null
    private val pkListener: PkEventListener = PkEventListener()
    private val micListener: MicEventListener = MicEventListener()
    /**
     * Holds every refreshPKStatus subscription until ON_DESTROY; parser callbacks are not tracked
     * here.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Called on mic stop, after confirmName has already been cleared.
     */
    abstract fun onMicStopped()

    /**
     * Receives the confirmName from the latest assist confirm, which may be null.
     */
    abstract fun onMicStarted(confirmName: String?)

    abstract fun hidePkView()

    abstract fun showPkView()

    /**
     * Builds a new params object of the same width and height, then copies constraints, biases,
     * chain styles, weights, margins, gone margins, match-constraint limits, ratio and tag. Any
     * attribute not listed keeps the default of a fresh LayoutParams. The result is a separate
     * object, so editing it leaves the source untouched until it is assigned to a view. A null
     * receiver gives null.
     */
    protected fun ConstraintLayout.LayoutParams?.copyLayoutParams(): ConstraintLayout.LayoutParams? {
        this?.run {
            val params = ConstraintLayout.LayoutParams(width, height)
            params.verticalBias = verticalBias
            params.verticalChainStyle = verticalChainStyle
            params.verticalWeight = verticalWeight
            params.horizontalBias = horizontalBias
            params.horizontalChainStyle = horizontalChainStyle
            params.horizontalWeight = horizontalWeight
            params.startToEnd = startToEnd
            params.startToStart = startToStart
            params.leftToLeft = leftToLeft
            params.leftToRight = leftToRight
            params.endToStart = endToStart
            params.endToEnd = endToEnd
            params.rightToLeft = rightToLeft
            params.rightToRight = rightToRight
            params.topToTop = topToTop
            params.topToBottom = topToBottom
            params.bottomToTop = bottomToTop
            params.bottomToBottom = bottomToBottom
            params.marginStart = marginStart
            params.marginEnd = marginEnd
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            params.topMargin = topMargin
            params.bottomMargin = bottomMargin
            params.goneLeftMargin = goneLeftMargin
            params.goneStartMargin = goneStartMargin
            params.goneRightMargin = goneRightMargin
            params.goneEndMargin = goneEndMargin
            params.goneTopMargin = goneTopMargin
            params.goneBottomMargin = goneBottomMargin
            params.baselineToBaseline = baselineToBaseline
            params.matchConstraintPercentHeight = matchConstraintPercentHeight
            params.matchConstraintPercentWidth = matchConstraintPercentWidth
            params.matchConstraintDefaultWidth = matchConstraintDefaultWidth
            params.matchConstraintDefaultHeight = matchConstraintDefaultHeight
            params.matchConstraintMaxWidth = matchConstraintMaxWidth
            params.matchConstraintMaxHeight = matchConstraintMaxHeight
            params.matchConstraintMinWidth = matchConstraintMinWidth
            params.matchConstraintMinHeight = matchConstraintMinHeight
            params.dimensionRatio = dimensionRatio
            params.constrainedWidth = constrainedWidth
            params.constrainedHeight = constrainedHeight
            params.constraintTag = constraintTag
            // This return exits copyLayoutParams from inside run, so the null below is reached
            // only when the receiver is null.
            return params
        }
        return null
    }

    protected fun View.getConstraintLayoutParams(): ConstraintLayout.LayoutParams? {
        // Returns null instead of throwing when the view has no params or params of another layout
        // type.
        return layoutParams as? ConstraintLayout.LayoutParams
    }

    fun dispatchEvent(message: String) {
        // For each message, PK parsing runs before mic parsing.
        pkListener.parse(message)
        micListener.parse(message)
    }

    // 通过请求接口获取PK状态，从而决定是否要显示PK视图
    fun refreshPKStatus(vid: String) {
        // Subscribed on io and observed on main, so showPkView and hidePkView run on the main
        // thread here.
        PKRepository.getPKInfo(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    hidePkView()
                    LogUtil.error(TAG, "获取PK状态异常：" + it)
                },
                onComplete = {

                },
                onNext = {
                    if (it.isSuccess()) {
                        // The PK view is shown when the response has either an active pk or a
                        // revenge entry. For example, pk = null with revenge set still shows it.
                        // Null data, both fields null, a failed response or a request error all
                        // hide it.
                        if (it.data?.pk != null || it.data?.revenge != null) {
                            showPkView()
                        } else {
                            hidePkView()
                        }
                    } else {
                        hidePkView()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * As an expression body, the when must cover every enum case. All events but destroy are
     * ignored here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = when (event) {
        Lifecycle.Event.ON_CREATE,
        Lifecycle.Event.ON_START,
        Lifecycle.Event.ON_RESUME,
        Lifecycle.Event.ON_PAUSE,
        Lifecycle.Event.ON_STOP,
        Lifecycle.Event.ON_ANY -> {

        }
        Lifecycle.Event.ON_DESTROY -> {
            // clear disposes the pending requests but leaves the container usable, so a later
            // refreshPKStatus call is still tracked.
            disposables.clear()
        }
    }

    /**
     * Only PK info and PK end change visibility; the other PK callbacks are accepted and ignored.
     */
    private inner class PkEventListener : PkEventCallback() {
        override fun onPkInfo(pkInfoEntity: PkInfoEntity?) {
            // Any PK info message shows the view, even one with a null entity.
            showPkView()
        }

        override fun onPkScore(pkScoreEntity: PkScoreEntity?) {
        }

        override fun onPkResult(pkResultEntity: PkResultEntity?) {
        }

        override fun onPkEnd() {
            hidePkView()
        }

        override fun onPkCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {
        }

        override fun onPkPunishScore(pkPunishScoreEntity: PkPunishScoreEntity?) {
        }

        override fun onPkChipReward(pkChipReward: PkChipReward?) {
        }

        override fun onPkGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {
        }

        override fun onPkGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {
        }

        override fun onPkToggleMode(pkToggleMode: PkToggleMode?) {
        }
    }

    // 上麦管理器
    private inner class MicEventListener : MicEventCallback() {
        override fun onMicStop(micStopEntity: MicStopEntity?) {
            // Cleared before onMicStopped, so a later mic start without a new confirm gets null.
            confirmName = null
            onMicStopped()
        }

        override fun onMicWaitingList(micWaitingUsers: ArrayList<MicWaitingUser>?) {
        }

        override fun onMicAssistConfirm(micAssistConfirmEntity: MicAssistConfirmEntity?) {
            // A null entity stores null and overwrites any earlier name.
            confirmName = micAssistConfirmEntity?.confirmName
        }

        override fun onMicStart(micStartEntity: MicStartEntity?) {
            onMicStarted(confirmName)
        }
    }

    companion object {
        /**
         * Uses the base class literal, so every subclass logs under the same tag.
         */
        private val TAG: String = LiveStudioLayoutManager::class.java.simpleName
    }
}
