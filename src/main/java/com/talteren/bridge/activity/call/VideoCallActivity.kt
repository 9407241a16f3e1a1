/*
 * Runs a video call screen on top of BaseCallActivity. onCreate inflates the view binding, starts
 * the RTC engine on the local and remote video containers, joins the channel and wires the
 * buttons. The overridden hooks then drive the UI: elapsed seconds set the clock, remaining time
 * shows a recharge warning to fee-paying users, and the warning cycle shows a watermark with a
 * countdown and hides it on timeout. The static start records call parameters as intent extras.
 */
package com.talteren.bridge.activity.call

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.brivatix.resources.view.GiftPlayerView
import com.brivatix.ui.view.LoggerListView
import com.brivatix.ui.view.RtcStatsView
import com.talteren.bridge.activity.BaseCallActivity
import com.talteren.bridge.databinding.ActivityVideoCallBinding
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.LogUtil
import com.renrovia.network.cache.AppConfigCache
import config.ConfigHolder

class VideoCallActivity : BaseCallActivity() {

    private lateinit var mViewBinding: ActivityVideoCallBinding

    /**
     * 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so the view properties overridden at the bottom already
        // resolve if the base onCreate reads them. Reading the lateinit field earlier would throw.
        mViewBinding = ActivityVideoCallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        //布局全屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(mViewBinding.root)

        rtcService.setCallback { }

        LogUtil.log(
            "AppConfig.agoraSoloAppID",
            "AppConfig.agoraSoloAppID = ${AppConfigCache.AgoraSoloAppID}"
        )

        // The app ID is passed as it to initEngine, together with both video containers.
        AppConfigCache.AgoraSoloAppID.let {
            rtcService.initEngine(
                applicationContext, it,
                mViewBinding.localVideoContainer, mViewBinding.remoteVideoContainer
            )
        }

        rtcService.joinChannel(getRtcTokenValue(), getRtcChannelValue())

        mViewBinding.run {
            ruleText.setOnClickListener { showCallRuleDialog() }
            rechargeText.setOnClickListener { showRechargeDialog() }
            cameraSwitchText.setOnClickListener { rtcService.switchCamera() }
            hangUpText.setOnClickListener { hangUp() }
            giftText.setOnClickListener { showGiftDialog() }
        }

        hideOverlay()
    }

    /**
     * 计费用户余额不足时显示断开倒计时
     */
    override fun updateRemainingTime(time: Long) {
        // hideOverlay ignores its argument, so each tick only keeps the test text hidden.
        hideOverlay(time)
        // Only the exact string "1" counts as a fee user. Null or any other value hides the
        // recharge group.
        if ("1" == getFeeUserValue()) {
            // Example: time 30 shows "…通话将在30s后断开", while 0 or 50 hides the group. The warning
            // therefore covers only the last 49 seconds.
            if (time in 1..49) {
                mViewBinding.rechargeGroup.visibility = View.VISIBLE
                mViewBinding.rechargeTipText.text = String.format("金币余额不足，通话将在%ss后断开", time)
            } else {
                mViewBinding.rechargeGroup.visibility = View.GONE
            }
        } else {
            mViewBinding.rechargeGroup.visibility = View.GONE
        }
    }

    /**
     * 显示倒计时
     */
    override fun showWarningCountdown(time: Long) {
        mViewBinding.warningTimeText.text = time.toString()
        mViewBinding.warningTimeText.startAnimation(pulseAnimation)
    }

    /**
     * 时间到
     */
    override fun onWarningTimeout() {
        // The timer stops before the views are hidden and before the service's post-timeout step
        // runs.
        rtcService.stopWarningTimer()
        // 隐藏水印
        mViewBinding.warningTimeText.visibility = View.GONE
        mViewBinding.warningWatermarkView.visibility = View.GONE
        rtcService.afterWarningTimeout()
    }

    /**
     * 显示水印
     */
    override fun showWarningTimer() {
        // Order: the service is notified, the old number is cleared so nothing stale shows before
        // the first tick, the views appear, and only then does the timer start.
        rtcService.beforeWarningShown()
        mViewBinding.warningTimeText.text = null
        mViewBinding.warningTimeText.visibility = View.VISIBLE
        mViewBinding.warningWatermarkView.visibility = View.VISIBLE
        rtcService.startWarningTimer()
        // 设置字体
        val typeface = Typeface.createFromAsset(applicationContext.assets, "FugazOne-Regular.ttf")
        mViewBinding.warningTimeText.typeface = typeface
    }

    /**
     * 隐藏测试信息
     */
    private fun hideOverlay(time: Long? = null) {
        mViewBinding.testInfoText.visibility = View.GONE
    }

    companion object {

        fun start(
            context: Context?, rtcToken: String?, rtcChannel: String?, roomChannel: String?,
            pushUrl: String?, feeUser: String?, remoteName: String?, remoteNickname: String?,
            remoteAvatar: String?
        ) {
            // Both listener hooks fire even when context is null, before any launch is attempted.
            ConfigHolder.callListener?.beforeStartCall()
            ConfigHolder.callListener?.onStartCall()
            // With a null context no activity is started.
            context?.let {
                it.startActivity(
                    Intent(it, VideoCallActivity::class.java)
                        .putExtra("EXTRA_RTC_TOKEN", rtcToken)
                        .putExtra("EXTRA_RTC_CHANNEL", rtcChannel)
                        .putExtra("EXTRA_ROOM_CHANNEL", roomChannel)
                        .putExtra("EXTRA_PUSH_URL", pushUrl)
                        .putExtra("EXTRA_FEE_USER", feeUser)
                        .putExtra("EXTRA_REMOTE_NAME", remoteName)
                        .putExtra("EXTRA_REMOTE_NICKNAME", remoteNickname)
                        .putExtra("EXTRA_REMOTE_AVATAR", remoteAvatar)
                )
            }
        }
    }

    /**
     * These getters read the binding on every access, so they work only after onCreate has
     * assigned mViewBinding.
     */
    override val giftPlayerView: GiftPlayerView get() = mViewBinding.giftPlayerView

    override val loggerListView: LoggerListView get() = mViewBinding.loggerListView

    override val rtcStatsView: RtcStatsView get() = mViewBinding.rtcStatsView

    /**
     * 计时器
     */
    override fun updateElapsedSeconds(seconds: Long) {
        // Formats the raw seconds count into the clock text.
        mViewBinding.timeText.text = DateFormatter.formatDuration(seconds)
    }
}
