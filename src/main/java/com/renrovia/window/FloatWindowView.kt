/*
 * Floating card that plays a live room's video and switches it between a plain layout and a PK
 * layout. bind shows a spinning loading icon until the player reports loading end, registers this
 * view with the room message monitor, starts the room's message looper after a studio lookup,
 * queries the room's PK state and starts playback; unbind undoes these steps. PK state lives in
 * pkMode and hidePk, set either by the PK query or by PK push events, and is turned into visible
 * layout by applyLayoutForMode. The window is dismissed when playback completes or when the room
 * stops being LIVING.
 */
package com.renrovia.window

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import api.SupplementPayApi
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.studio.StudioEntity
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
import com.renrovia.window.databinding.ViewFloatWindowBinding
import com.lorvedor.module.livestudio.parser.PkEventCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.PKRepository

/**
 * Also acts as the player's loading and completion listener, wired up in init.
 */
class FloatWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    FloatWindowMediaPlayerView.LoadingListener,
    FloatWindowMediaPlayerView.PlayCompleteListener {

    companion object {
        private val TAG = FloatWindowView::class.java.simpleName
    }

    /**
     * Room given to the last bind; unbind uses it to deactivate the looper and unregister, and a
     * null value skips both.
     */
    private var roomId: String? = null
    /**
     * Handle for the running PK query; refreshPKStatus disposes it before starting a new one, so
     * only the latest response changes the layout.
     */
    private var pkDisposable: Disposable? = null
    /**
     * Kept only so unbind can set cancelled and stop a late studio response from starting the
     * looper.
     */
    private var studioInfoCallback: StudioInfoCallback? = null
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ViewFloatWindowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Spins the loading icon counterclockwise, from 0 to -360 degrees, and repeats until
     * onLoadingEnd or unbind cancels it.
     */
    private val rotationAnimator = ObjectAnimator.ofFloat(binding.loadingImageView, "rotation", 0f, -360f).apply {
        duration = 1500 // 1.5秒完成一個完整旋轉
        interpolator = LinearInterpolator() // 使用線性插值器，使旋轉均勻
        repeatCount = ValueAnimator.INFINITE // 無限循環
    }

    private val pkListener = PkEventListener()

    /**
     * PK模式
     */
    private var pkMode: Int? = null

    /**
     * 隱藏對戰
     */
    private var hidePk: Boolean = false

    /**
     * Listeners are registered before the spinner is shown, so the icon is visible from
     * construction until the player first reports loading end.
     */
    init {
        binding.mediaPlayerView.setILoadingListener(this)
        binding.mediaPlayerView.setIPlayerCompleteListener(this)
        onLoadingStart()
    }

    /**
     * A null roomId skips message setup but still runs the PK query, with null as its room.
     */
    fun bind(
        roomId: String?,
        videoUrl: String?,
        bgUrl: String?
    ) {
        binding.blurryImageView.setBlurryImage(bgUrl)
        // init starts the animator and unbind cancels it, so a rebind restarts it only if loading
        // has not ended yet and it is not already running.
        if (binding.loadingImageView.visibility == View.VISIBLE && !rotationAnimator.isStarted) {
            rotationAnimator.start()
        }
        this.roomId = roomId
        roomId?.let {
            LogUtil.log(TAG, "EVLiveStudioMessageMonitor.instance.register(${this}, ${it})")
            EVLiveStudioMessageMonitor.instance.register(this, it)
            initMessageLooper(it)
        }
        // This call shows the card once the PK query answers.
        refreshPKStatus(roomId)
        binding.mediaPlayerView.startPlay(videoUrl)
    }

    /**
     * Looks up the studio on the io scheduler and delivers the result on the main thread to a
     * fresh StudioInfoCallback, which starts the message looper.
     */
    private fun initMessageLooper(roomId: String) {
        val callback = StudioInfoCallback(roomId)
        studioInfoCallback = callback
        SupplementPayApi.getStudio(roomId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * Starts listening on the host and port taken from the studio entity; failures are only
     * logged, and in that case the looper is never started.
     */
    private class StudioInfoCallback(
        private val roomId: String
    ) : ResponseObserver<StudioEntity, Any>() {
        /**
         * Set by unbind; once true, a success that arrives later is ignored.
         */
        var cancelled = false

        override fun onSuccess(t: StudioEntity) {
            if (cancelled) return
            // Listening starts first, then the room is marked active; null host or port fields are
            // passed as empty strings.
            EVLiveStudioMessageLooper.instance.startListening(this, roomId, t.hcsIp ?: "", t.hcsPort ?: "")
            EVLiveStudioMessageLooper.instance.setActive(this, roomId, true)
            LogUtil.log(TAG, "initMessageLooper onSuccess($t)")
        }

        override fun onFail(response: FailResponse<Any>) {
            LogUtil.log(TAG, "initMessageLooper onFail($response)")
        }

        override fun onOtherError(e: Throwable) {
            LogUtil.log(TAG, "initMessageLooper onOtherError($e)")
        }
    }

    /**
     * Ending playback closes the whole floating window through FloatWindowManager2.
     */
    override fun onPlayComplete() {
        FloatWindowManager2.dismiss()
    }

    /**
     * Pairs with onLoadingStart: hides the icon and stops its rotation.
     */
    override fun onLoadingEnd() {
        binding.loadingImageView.visibility = View.GONE
        rotationAnimator.cancel()
    }

    override fun onLoadingStart() {
        binding.loadingImageView.visibility = View.VISIBLE
        rotationAnimator.start()
    }

    /**
     * Each call replaces the previous click listener on the close icon.
     */
    fun setCloseListener(listener: (View) -> Unit) {
        binding.closeImageView.setOnClickListener { listener.invoke(it) }
    }

    /**
     * Hiding the card here means a later bind shows it again only after its PK query answers.
     */
    fun unbind() {
        studioInfoCallback?.cancelled = true
        rotationAnimator.cancel()
        // True only when a disposable exists and is still live: for null or already disposed,
        // isDisposed != false is true and the negation is false.
        if (!(pkDisposable?.isDisposed != false)) {
            pkDisposable?.dispose()
        }
        binding.cardView.visibility = View.GONE
        binding.mediaPlayerView.stopPlay()
        // With a null roomId nothing was registered in bind, so nothing is deregistered here.
        roomId?.let {
            EVLiveStudioMessageLooper.instance.setActive(this, it, false)
            LogUtil.log(TAG, "EVLiveStudioMessageMonitor.instance.unregister(${this}, ${it})")
            EVLiveStudioMessageMonitor.instance.unregister(this, it)
            EVLiveStudioMessageLooper.instance.stop(it)
        }
    }

    /**
     * Queries the PK state of the given room. roomId, by which unbind deregisters, stays as bind
     * set it.
     */
    private fun refreshPKStatus(roomId: String?) {
        // Dropping the previous subscription keeps an older, slower response from overwriting the
        // layout chosen by this one.
        pkDisposable?.dispose()
        pkDisposable = PKRepository.getPKInfo(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    LogUtil.log(TAG, "获取PK状态异常：$it")
                    pkMode = null
                    hidePk = false
                    applyLayoutForMode()
                },
                onComplete = {

                },
                onNext = { response ->
                    if (response.isSuccess) {
                        LogUtil.log(TAG, "获取PK状态成功：${response.data}")
                        LogUtil.log(TAG, "获取PK状态成功 mode ：${response.data?.mode}")
                        LogUtil.log(TAG, "获取PK状态成功 pk ：${response.data?.pk}")
                        LogUtil.log(TAG, "获取PK状态成功 revenge ：${response.data?.revenge}")
                        // The pk entry wins and revenge is used only when pk is null; hidePk comes
                        // from the chosen entry, while mode always comes from response.data.
                        val pk = response.data?.pk ?: response.data?.revenge
                        if (pk != null) {
                            pkMode = response.data?.mode
                            hidePk = pk.hidePk
                            applyLayoutForMode()
                        } else {
                            // No PK or revenge entry: state is cleared and falls through to the
                            // mini layout, so the card still becomes visible.
                            pkMode = null
                            hidePk = false
                            applyLayoutForMode()
                        }
                    } else {
                        LogUtil.log(TAG, "获取PK状态失败：${response.message}")
                        // A failed response resets state like the no-PK case, as the onError
                        // branch above also does.
                        pkMode = null
                        hidePk = false
                        applyLayoutForMode()
                    }
                }
            )
    }

    /**
     * Only mode 0 gives the full PK layout; null (no PK) and any other mode, for example 1, give
     * the mini layout. hidePk is passed on, so the PK background shows only when hidePk is true.
     */
    private fun applyLayoutForMode() {
        when (pkMode) {
            0 -> showFullLayout(hidePk)
            else -> showMiniLayout()
        }
    }

    /**
     * 普通布局，隐藏对战背景
     */
    private fun showMiniLayout() {
        // Both layouts make the card visible; they differ in which space view is shown and anchors
        // the video.
        binding.cardView.visibility = View.VISIBLE
        binding.normalSpace.visibility = View.VISIBLE
        binding.pkSpace.visibility = View.GONE
        // The video container is constrained on all four sides to normalSpace, so it takes that
        // space's size and position; reassigning layoutParams applies the change.
        binding.videoViewLayout.let { layout ->
            if (layout.layoutParams is LayoutParams) {
                (layout.layoutParams as LayoutParams).let { param ->
                    param.topToTop = binding.normalSpace.id
                    param.bottomToBottom = binding.normalSpace.id
                    param.startToStart = binding.normalSpace.id
                    param.endToEnd = binding.normalSpace.id
                    layout.layoutParams = param
                }
            }
        }
        // The mini layout never shows the hide-PK background or the voice icon.
        binding.pkDoubleModeHidePkBgImageView.visibility = View.GONE
        binding.pkDoubleModeHidePkVoiceImageView.let { voiceView ->
            val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (voiceView.drawable as? android.graphics.drawable.AnimatedImageDrawable)
            } else {
                // AnimatedImageDrawable exists only from API 28, so on older versions the drawable
                // is null and only the visibility changes.
                null
            }
            drawable?.stop()
            voiceView.visibility = View.GONE
        }
        binding.mediaPlayerView.pausePlayback()
        // 重置视频画面
        binding.mediaPlayerView.resumePlayback()
    }

    /**
     * PK布局，showPKBg 控制隐藏对战背景
     */
    private fun showFullLayout(showPKBg: Boolean) {
        // Mirror of showMiniLayout, with pkSpace as the anchor instead of normalSpace.
        binding.cardView.visibility = View.VISIBLE
        binding.normalSpace.visibility = View.GONE
        binding.pkSpace.visibility = View.VISIBLE
        binding.videoViewLayout.let { layout ->
            if (layout.layoutParams is LayoutParams) {
                (layout.layoutParams as LayoutParams).let { param ->
                    param.topToTop = binding.pkSpace.id
                    param.bottomToBottom = binding.pkSpace.id
                    param.startToStart = binding.pkSpace.id
                    param.endToEnd = binding.pkSpace.id
                    layout.layoutParams = param
                }
            }
        }
        // The background follows the parameter, while the voice icon below reads the hidePk field;
        // applyLayoutForMode passes hidePk, so both agree.
        binding.pkDoubleModeHidePkBgImageView.visibility = if (showPKBg) View.VISIBLE else View.GONE
        binding.pkDoubleModeHidePkVoiceImageView.let { voiceView ->
            val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (voiceView.drawable as? android.graphics.drawable.AnimatedImageDrawable)
            } else {
                null
            }
            // The voice animation runs only while it is shown and is stopped when hidden, for
            // example when a PK that hides turns into one that does not.
            if (hidePk) {
                drawable?.start()
                voiceView.visibility = View.VISIBLE
            } else {
                drawable?.stop()
                voiceView.visibility = View.GONE
            }
        }
        binding.mediaPlayerView.pausePlayback()
        // 重置视频画面
        binding.mediaPlayerView.resumePlayback()
    }

    /**
     * Hands the raw JSON to pkListener; of that listener's overrides, only onPkToggleMode,
     * onPkInfo and onPkEnd change state, while the rest only log.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        LogUtil.log(TAG, "ReceiveCustomMessage\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(TAG, "ReceiveCustomMessage┃ 悬浮窗 收到透传消息")
        LogUtil.log(TAG, "ReceiveCustomMessage\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(TAG, "ReceiveCustomMessage┃ $json")
        LogUtil.log(TAG, "ReceiveCustomMessage\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        pkListener.parse(json)
    }

    /**
     * Any live status other than LIVING closes the floating window.
     */
    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        LogUtil.log(TAG, "RealTimeInfo\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(TAG, "RealTimeInfo┃ 悬浮窗 接收直播间实时数据")
        LogUtil.log(TAG, "RealTimeInfo\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(TAG, "RealTimeInfo┃ $liveStudioRealTimeInfo")
        LogUtil.log(TAG, "RealTimeInfo\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        if (LiveStatus.LIVING != liveStudioRealTimeInfo.liveStatus) {
            FloatWindowManager2.dismiss()
        }
    }

    /**
     * PK事件监听
     */
    private inner class PkEventListener : PkEventCallback() {
        /**
         * The overrides from here down to onPkResult only log; score, guess, reward and result
         * events leave the card unchanged.
         */
        override fun onPkPunishScore(entity: PkPunishScoreEntity?) {
            LogUtil.log(TAG, "[PK] 惩罚分数变化 onPKPunishScoreChanged($entity)")
        }

        override fun onPkChipReward(reward: PkChipReward?) {
            LogUtil.log(TAG, "[PK] pk爆奖 onPKGuessReward($reward)")
        }

        override fun onPkGuessPush(entity: PkGuessPushEntity?) {
            LogUtil.log(TAG, "[PK] 竞猜push onPKGuessPush($entity)")
        }

        override fun onPkGuessEnd(entity: PkGuessEndEntity?) {
            LogUtil.log(TAG, "[PK] 竞猜结束 onPKGuessEnd($entity)")
        }

        override fun onPkScore(entity: PkScoreEntity?) {
            LogUtil.log(TAG, "[PK] 分数变化 onPKScoreChanged($entity)")
        }

        override fun onPkCancelPunish(entity: PkCancelPunishEntity?) {
            LogUtil.log(TAG, "[PK] pk结果 onPKCancelPunish($entity)")
        }

        override fun onPkResult(entity: PkResultEntity?) {
            LogUtil.log(TAG, "[PK] pk结果 onPKResult($entity)")
        }

        override fun onPkToggleMode(mode: PkToggleMode?) {
            LogUtil.log(TAG, "[PK] pk模式变化 onPKModeChanged($mode)")
            // A null toggle or a null mode is treated as mode 0, so it switches to the full PK
            // layout.
            pkMode = mode?.mode ?: 0
            applyLayoutForMode()
        }

        override fun onPkInfo(entity: PkInfoEntity?) {
            LogUtil.log(TAG, "[PK] 开始 onPKStart($entity)")
            // These values only bridge the wait: every branch of refreshPKStatus overwrites pkMode
            // and hidePk before it applies a layout, though an onPkToggleMode that arrives first
            // would apply them.
            hidePk = entity?.isHidePk ?: false
            pkMode = 0
            // The layout is applied only when the query answers, and the card keeps its own
            // roomId.
            refreshPKStatus(entity?.yourVid)
        }

        /**
         * Clearing pkMode sends the card back to the mini layout, which stays visible.
         */
        override fun onPkEnd() {
            LogUtil.log(TAG, "[PK] pk结束 onPKEnd()")
            hidePk = false
            pkMode = null
            applyLayoutForMode()
        }
    }

}
