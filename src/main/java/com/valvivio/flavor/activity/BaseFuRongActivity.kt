/*
 * Base for screens that need a fixed setup order: onCreate is final, creates the loading dialog,
 * darkens the status bar, lays out fullscreen and registers with EventBus, and only then calls the
 * subclass's onCreated. onDestroy undoes the registration and clears pending Rx work.
 */
package com.valvivio.flavor.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valvivio.flavor.view.RankListDialog
import com.valvivio.video.app.YZBApplication
import io.reactivex.disposables.CompositeDisposable
import app.net.ApiHelper
import app.constants.Constants
import app.statusbar.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFuRongActivity : AppCompatActivity() {

    protected val compositeDisposable = CompositeDisposable()
    lateinit var appLoading: RankListDialog
        private set

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLoading = RankListDialog(this)
        StatusBarUtil.setDarkStatusBar(this)
        setFullscreen()
        EventBus.getDefault().register(this)
        onCreated(savedInstanceState)
    }

    abstract fun onCreated(savedInstanceState: Bundle?)
    override fun onDestroy() {
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    protected fun setFullscreen() {
        val decorView = window.getDecorView()
        // This flag lets content draw behind the status bar without hiding the status bar itself.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
    }

    /**
     * Runs on the main thread for any posted Constants event, because of the EventBus registration
     * in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvalidLogin(logoutEvent: Constants) {
        YZBApplication.closeConnections()
    }

    /**
     * The response is handled by RechargeInfoCallback, which writes the result to the app prefs.
     */
    fun requestRechargeInfo() {
        ApiHelper.getRechargeInfo(this, RechargeInfoCallback())
    }
}
