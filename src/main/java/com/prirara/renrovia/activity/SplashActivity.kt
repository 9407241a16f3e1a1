/*
 * Runs the launch sequence. onCreate drops a duplicate launcher instance, builds the view, starts
 * observing the SplashModel's action and poster LiveData, starts a domain check and then shows
 * SplashDialog. Agreeing in the dialog records privacy consent after the dialog's delay,
 * initialises the SDKs, handles any wake-up intent and calls enterApp. enterApp hands off to
 * checkSession, where the model either opens LoginActivity directly or runs startSplash. The
 * ENTER_MAIN or ENTER_LOGON action that startSplash produces is turned by the observer into
 * enterMain or enterLogin, and each of those finishes this screen. Declining records the refusal
 * and ends the process.
 */
package com.prirara.renrovia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import attribution.SessionManager
import analytics.UMengTracker
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.flavor.activity.LoginActivity
import com.brivatix.social.ShareContext
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.dialog.SplashDialog
import com.talteren.network.bean.SplashPosterEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.HookUtils
import com.renrovia.common.util.ToastUtil
import com.prirara.furo.pusher.AppContextHolder
import com.prirara.renrovia.databinding.ActivitySplashBinding
import com.prirara.renrovia.module.SplashAction
import com.prirara.renrovia.module.SplashModel
import domain.DomainCheckListener
import screen.ScreenAdapter
import sdk.SdkInitializer

/**
 * [SplashActivity] 启动页：先弹出协议弹框，同意后初始化 SDK 并检查 Session，再进入登录页或主页
 *
 * 注意：SplashActivity里不要有过多的逻辑
 * */
class SplashActivity : XBaseActivity() {

    private lateinit var mViewBinding: ActivitySplashBinding

    /**
     * Resolved lazily through ViewModelProvider, so the first getModel() call in onCreate creates
     * it and later calls reuse the same instance.
     */
    private val mSplashModel: SplashModel by lazy {
        ViewModelProvider(this).get(SplashModel::class.java)
    }

    /**
     * Kept in a field so the instance registered with observeForever in onCreate is the same one
     * removed in onDestroy.
     */
    private val mSplashActionChangedObserver: SplashActionChangedObserver by lazy {
        SplashActionChangedObserver()
    }

    private val mSplashPosterEntityChangedObserver: SplashPosterEntityChangedObserver by lazy {
        SplashPosterEntityChangedObserver()
    }

    /**
     * Bound to the main looper, so the delayed initialisation posted from the dialog runs on the
     * UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Called from both onCreate and onNewIntent, so every new intent shows the dialog again and,
     * on agreement, repeats the whole initialisation.
     */
    private fun checkDialog(intent: Intent?) {
        SplashDialog(supportFragmentManager,{ dialog, delay ->
            mHandler.postDelayed({
                // Start time for the logged initialisation duration, measured across initSdks and
                // handleWakeUp.
                val tickTime = System.currentTimeMillis()
                // 初始化SDK及三方
                AppContextHolder.setPrivacyAgreed(applicationContext, true)
                // Runs before handleWakeUp and enterApp, so SessionManager.init has run before
                // those call getWakeUp and getChannel.
                initSdks()
                // 唤醒
                handleWakeUp(intent)
                // 检查 Session
                AppLogger.log("SplashTime", "初始化用了 ：${System.currentTimeMillis() - tickTime}")
                enterApp()
            }, delay)
        }, {
            // On refusal the false flag is stored before System.exit(0) ends the process.
            AppContextHolder.setPrivacyAgreed(applicationContext, false)
            System.exit(0)
        }).show()
    }

    private fun enterApp() {
        // The tracker is initialised only inside the channel callback, while checkSession below
        // runs without waiting for that callback.
        SessionManager.getChannel { channel ->
            AppLogger.log("SplashActivity", "channel = [$channel]")
            UMengTracker.init(applicationContext, "")
        }
        checkSession()
    }

    private fun enterLogin() {
        LoginActivity.start(this)
        finish()
    }

    private fun enterMain() {
        MainActivity.start(this)
        finish()
    }

    @SuppressLint("CheckResult")
    private fun initSdks() {
        SessionManager.init(applicationContext, "renrovia", "5.25.0")
        ShareContext.init(this,  false)
        // 获取Application的ApplicationContext，保存在这个单例类里面 AppContextHolder
        initAppContextHolder()
        SdkInitializer.init(applicationContext, "",false)
    }

    private fun initAppContextHolder() {
        AppContextHolder.setApplication(application)
        AppContextHolder.setContext(applicationContext)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A MAIN/LAUNCHER intent reaching an instance that is not the task root means the task
        // already exists, so this instance finishes and the existing task is shown instead of a
        // second splash.
        if (!isTaskRoot && intent != null) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                AppLogger.log("SplashActivity", "SplashActivity --------------")
                finish()
                return
            }
        }

        mViewBinding = ActivitySplashBinding.inflate(layoutInflater)

        HookUtils.hook("HookUtils_SplashActivity", this)

        getModel().registerLaunchers(this)

        setContentView(mViewBinding.root)

        ScreenAdapter.adapt(this)

        // observeForever ignores the activity lifecycle, which is why both observers are removed
        // by hand in onDestroy.
        getModel().actionLiveData.observeForever(getActionObserver())
        getModel().posterLiveData.observeForever(getPosterObserver())

        // 域名测试
        EVBaseNetworkClient.getInstance().checkDomains(DomainCheckCallback(), 5_000)

        // 检查用户隐私协议
        checkDialog(intent)
    }

    class DomainCheckCallback : DomainCheckListener {
        override fun onCheckStarted() {

        }

        override fun onCheckFinished(d: Long) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "域名检测完成，耗时${d}")
        }

        override fun onCheckProgress(cur: Int, total: Int) {

        }
    }


    override fun onDestroy() {
        getModel().actionLiveData.removeObserver(getActionObserver())
        getModel().posterLiveData.removeObserver(getPosterObserver())
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 唤醒
        checkDialog(intent)
    }

    /**
     * The first lambda goes straight to login. The second starts the splash flow, whose outcome
     * arrives later through actionLiveData and SplashActionChangedObserver.
     */
    private fun checkSession() {
        getModel().checkLoginAndEnter({
            LoginActivity.start(this)
            finishAfterTransition()
        }, {
            getModel().startSplash(skipAD = false, loadingDialog)
        })
    }

    // 切换到主页或登录页 事件监听
    inner class SplashActionChangedObserver : Observer<SplashAction> {
        override fun onChanged(splashAction: SplashAction) {
            // Any action other than the two entry actions is ignored, leaving the splash screen
            // open.
            when (splashAction) {
                SplashAction.ENTER_MAIN -> enterMain()
                SplashAction.ENTER_LOGON -> enterLogin()
                else -> {
                }
            }
        }
    }

    // 开屏广告 事件监听
    inner class SplashPosterEntityChangedObserver : Observer<SplashPosterEntity> {
        /**
         * Poster updates are received but not acted on.
         */
        override fun onChanged(splashPosterEntity: SplashPosterEntity) {
        }
    }

    /**
     * A null intent is skipped, so no wake-up lookup happens.
     */
    private fun handleWakeUp(intent: Intent?) {
        intent?.apply {
            SessionManager.getWakeUp(this) { channel, extra ->
                AppLogger.log(
                    "SplashActivity",
                    "onNewIntent 唤醒 channel = [$channel, $extra]"
                )
            }
        }
    }

    private fun getActionObserver(): SplashActionChangedObserver {
        return mSplashActionChangedObserver
    }

    private fun getModel(): SplashModel {
        return mSplashModel
    }

    private fun getPosterObserver(): SplashPosterEntityChangedObserver {
        return mSplashPosterEntityChangedObserver
    }
}
