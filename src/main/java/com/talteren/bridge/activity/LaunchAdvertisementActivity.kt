/*
 * Shows a full-screen splash advertisement, then finishes with RESULT_OK. On create it starts a
 * background fetch that saves and preloads splash entries, then randomly picks one from the
 * locally saved list to display. A one-second Rx interval counts down the chosen entry's duration
 * and finishes when it completes, while the skip button disposes that countdown and finishes at
 * once. The countdown subscription is held in a field so that both skipping and onDestroy can stop
 * it.
 */
package com.talteren.bridge.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import network.ApiClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.ActivityLaunchAdvertisementBinding
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import screen.ScreenAdapter

class LaunchAdvertisementActivity : XBaseActivity() {

    private lateinit var binding: ActivityLaunchAdvertisementBinding

    private var countdownDisposable: Disposable? = null

    companion object {
        private val TAG = LaunchAdvertisementActivity::class.simpleName

        /**
         * Applies the fade transition to the calling activity, when there is one, before building
         * the Intent, and does not start the activity itself.
         */
        fun newIntent(activity: Activity?): Intent {
            activity?.run {
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
            return Intent(activity, LaunchAdvertisementActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The list read below is whatever an earlier run saved, because this fetch saves its
        // results asynchronously on the io scheduler; the fresh data and preloaded images mainly
        // serve a later launch.
        loadSplashData()
        super.onCreate(savedInstanceState)
        val splashScreenList = AppLocalConfig.getSplashScreenList()
        val splashPosterEntity = splashScreenList?.takeIf { it.isNotEmpty() }?.random()
        LogUtil.i(TAG, "广告图： splashPosterEntity = $splashPosterEntity")


        // A null or empty saved list ends the screen here, before the layout is inflated, so
        // binding stays uninitialised; onDestroy touches only the disposable.
        if (splashPosterEntity == null) {
            finishWithResult()
            return
        }
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        binding = ActivityLaunchAdvertisementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        GlideUtil.loadUrl(binding.splashScreenIv, splashPosterEntity.url)

        // Disposing first keeps onComplete from calling finishWithResult a second time after the
        // user has already skipped.
        binding.splashJumpOverTv.setOnClickListener {
            countdownDisposable?.dispose()
            setResult(RESULT_OK)
            finishAfterTransition()
        }

        startCountdown(splashPosterEntity.duration.toLong())

    }

    private fun loadSplashData() {
        ApiClient.getSplashScreenList().subscribeOn(Schedulers.io())
            .doOnNext {
                // 全部数据
                AppLocalConfig.saveSplashScreenList(it)

                // Preloading every entry, not just one, lets the next random pick load from cache.
                it.forEach {
                    LogUtil.i(TAG, "预加载 it.url = ${it.url}")
                    GlideUtil.preloadUrl(
                        EVBaseNetworkClient.getInstanceLazy(),
                        it.url
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SplashScreenObserver())
    }

    private fun startCountdown(duration: Long) {
        // With duration 3, the label shows 3 now, then 2, 1 and 0 after one, two and three
        // seconds, and then onComplete finishes the screen; a duration of 0 completes at once.
        showCountdown(duration)
        countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(duration)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    finishWithResult()
                },
                onComplete = {
                    finishWithResult()
                },
                onNext = {
                    showCountdown(duration - it - 1)
                }
            )
    }

    private fun showCountdown(countdownTime: Long) {
        binding.splashTimerTv.text = String.format("倒计时：%s秒", countdownTime)
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finishAfterTransition()
    }

    /**
     * Disposing stops ticks from reaching a destroyed activity's views.
     */
    override fun onDestroy() {
        countdownDisposable?.dispose()
        super.onDestroy()
    }
}
