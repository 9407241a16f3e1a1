/*
 * Shows the app's About screen: version and build/channel labels, links that open bundled asset
 * pages or configured URLs in BrowserActivity, and a hidden developer-mode unlock on the logo. A
 * long press on the logo arms a tap counter, and each later tap counts it down. A shared
 * main-thread Handler re-posts a one-second reset after every press or tap, so the sequence must
 * continue without pauses longer than that. When the counter reaches zero, a passcode dialog
 * decides whether developer mode is switched on.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomEditDialog
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ChannelUtil
import com.talteren.bridge.utils.UrlConfig
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.AppConfigCache
import com.prirara.renrovia.databinding.ActivityAboutBinding

@StabilityInferred(parameters = 0)
class AboutActivity : XBaseActivity() {
    companion object {
        /**
         * A null activity is ignored, so nothing is started.
         */
        fun start(activity: Activity?) {
            if (activity != null) {
                val intent = Intent(activity, AboutActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityAboutBinding
    private var longPressed: Boolean = false
    /**
     * Taps left before the passcode dialog; restored to 20 by resetState.
     */
    private var countdown: Int = 20
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a one-second delay after each press or tap; if it ever runs, the unlock sequence
     * starts over.
     */
    private val resetRunnable = Runnable { resetState() }

    private fun resetState() {
        longPressed = false
        countdown = 20
    }

    // After a long press, repeated taps (each within 1s) count down to the developer-mode dialog.
    private fun onLogoClick(view: View) {
        // Cancels the pending reset so every tap restarts the one-second window instead of
        // inheriting an older deadline.
        handler.removeCallbacks(resetRunnable)
        if (longPressed) {
            if (countdown >= 0) {
                // Starting from 20, taps 1 to 11 are silent, taps 12 to 20 toast counts 9 down to
                // 1, and tap 21 opens the dialog.
                if (countdown == 0) {
                    showOpenDevelopModeDialog()
                } else if (10 > countdown) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "再按${countdown}次进入开发者模式！"
                    )
                }
                // Also runs after the dialog opens, leaving -1, so further taps are ignored until
                // the reset restores 20.
                countdown--
            }
        }
        handler.postDelayed(
            resetRunnable,
            1000L
        )
    }

    private fun onLogoLongClick(view: View): Boolean {
        handler.removeCallbacks(resetRunnable)
        // Only arms counting; countdown keeps its current value.
        longPressed = true
        handler.postDelayed(resetRunnable, 1000L)
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true
    }

    private fun showOpenDevelopModeDialog() {
        CustomEditDialog.Builder(supportFragmentManager).setTitle("开发者选项").setHint("请输入口令")
            .setIconRes(10).setCancelable3(false)
            .setFirstButton("取消") { dialog -> dialog.dismiss() }
            .setSecondButton("确定") { dialog, s1 ->
                if ("<developer-passcode>" == s1) {
                    // Only an exact string match enables developer mode; anything else just shows
                    // an error toast.
                    AppLocalConfig.setDeveloperMode(true)
                    ToastUtil2.show(applicationContext, "已开启开发者选项")
                } else {
                    ToastUtil2.show(applicationContext, "口令错误，请联系管理员！")
                }
                // The dialog closes after either outcome.
                dialog.dismiss()
            }.build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        binding.ivAppLogo.setOnClickListener { view -> onLogoClick(view) }
        binding.ivAppLogo.setOnLongClickListener { v ->
            onLogoLongClick(v)
        }
        binding.tvAboutVersion.append("V%s".format("2.9.7"))
        val channel = ChannelUtil.getChannel(
            applicationContext
        )
        // For channel "abc" this shows "build(608_abc)".
        binding.tvChannel.text =
            "build(%s_%s)".format(608, channel)
        binding.tvAboutApp.setOnClickListener(this::onAboutClick)
        binding.tvCopyright.setOnClickListener(this::onCopyrightClick)
        binding.tvAboutAccount.setOnClickListener(this::onServiceClick)
        binding.tvXyLayout.setOnClickListener(this::onFeedbackClick)
        binding.tvYsLayout.setOnClickListener(this::onLicenseClick)
    }

    private fun onAboutClick(view: View) {
        // Loads a page bundled in the APK assets rather than a remote URL.
        val params = BrowserActivity.Params("file:///android_asset/html/guanyufurong.html")
        params.title = "关于"
        BrowserActivity.open(this, params)
    }

    private fun onCopyrightClick(view: View) {
        val params = BrowserActivity.Params("file:///android_asset/html/banquanshuoming.html")
        params.title = "版权说明"
        BrowserActivity.open(this, params)
    }

    private fun onServiceClick(view: View) {
        BrowserActivity.open(
            this,
            BrowserActivity.Params(
                AppConfigCache.getServiceUrl() ?: ""
            )
        )
    }

    private fun onFeedbackClick(view: View) {
        BrowserActivity.open(this, BrowserActivity.Params(UrlConfig.getFeedbackUrl()))
    }

    private fun onLicenseClick(view: View) {
        BrowserActivity.open(this, BrowserActivity.Params(UrlConfig.getLicenseUrl()))
    }
}
