/*
 * Base activity for the screens shown here. From onCreate to onDestroy it sets up the window and
 * status bar, creates the loading dialog, and keeps the activity registered with the network
 * client and the IM message monitor. Network callbacks arrive through ResponseListener: session
 * loss is handled here, while success and failure are left empty for subclasses to override.
 * Annotated receivers show task rewards only while the activity is resumed and pass runway
 * messages to the status bar helper.
 */
package com.talteren.bridge.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVRunwayMessageReceiver
import com.lorvedor.sdk.im.annotation.EVTaskRewardMessageReceiver
import com.lorvedor.sdk.im.bean.TaskRewardInfoEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.dialog.LoadingDialog
import com.talteren.bridge.dialog.RegisterRedPacketDialog
import com.talteren.bridge.utils.StatusBarHelper
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import io.reactivex.disposables.CompositeDisposable
import screen.ScreenAdapter
import config.ConfigHolder
import listener.ResponseListener
import org.json.JSONException
import session.UserSession

/**
 * 基础Activity类
 */
open class XBaseActivity : AppCompatActivity(), ResponseListener {
    companion object {
        private val tag: String = XBaseActivity::class.java.simpleName
    }

    /**
     * 状态栏助手
     */
    private val statusBarHelper: StatusBarHelper = StatusBarHelper()

    /**
     * Disposed once in onDestroy. A CompositeDisposable disposes anything added after that
     * immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * 加载动画
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * True only between onResume and onPause, and gates whether reward messages are shown.
     */
    private var isResumed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedInstanceState)
        statusBarHelper.setup(window, this)
        ScreenAdapter.adapt(this)
        // loadingDialog is lateinit, so calling getLoading before onCreate throws.
        loadingDialog = LoadingDialog(supportFragmentManager)
        // Paired with removeListener in onDestroy, just as the monitor registration below is
        // paired with unregister.
        EVBaseNetworkClient.getInstance().addListener(this)

        EVIMClient.getInstanceLazy().messageMonitor.register(this)
    }

    override fun onDestroy() {
        // Subscriptions are disposed and the network listener is removed before super.onDestroy,
        // while the IM monitor is unregistered after it.
        disposables.dispose()
        EVBaseNetworkClient.getInstance().removeListener(this)
        super.onDestroy()

        EVIMClient.getInstanceLazy().messageMonitor.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    @EVTaskRewardMessageReceiver
    fun onTaskRewardMessage(list: ArrayList<TaskRewardInfoEntity>) {
        // Rewards that arrive while the activity is paused are neither shown nor kept.
        if (isResumed) {
            ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "收到奖励:${list.size}")
            // The toast reports the list size, and only the first entry becomes a dialog. With an
            // empty list, let yields null, so show is skipped and only a toast reading 0 appears.
            list.firstOrNull()?.let {
                RegisterRedPacketDialog.Builder(supportFragmentManager).setImageUrl(it.image).setTitle(it.num)
                    .setButtonText(it.desc).setDismissCallback {
                    }.build()
            }?.show()
        }
    }

    /**
     * session无效的callback
     */
    override fun onInvalidSession() {
        LogUtil.log(tag, "onInvalidSession()")
        // The toast appears only while a session id is still stored, but the service handler runs
        // whenever followGuardianService is set.
        if (!UserSession.UserInfo.getSessionId().isNullOrEmpty()) {
            ToastUtil2.showMessage(EVBaseNetworkClient.getInstanceLazy(), "你的晨星帐号已在其它地方登录，请确认帐号安全。")
        }
        ConfigHolder.followGuardianService?.handleInvalidSession(this)
    }

    override fun onSuccess(baseResponse: BaseResponse<*>) {
    }

    override fun onFailure(failResponse: FailResponse<*>) {
    }

    /**
     * Subclasses add their subscriptions here so that onDestroy disposes them.
     */
    protected fun getDisposables() = disposables

    /**
     * 获取Loading实例
     */
    fun getLoading(): LoadingDialog {
        return loadingDialog
    }

    /**
     * 运营广播
     */
    @EVRunwayMessageReceiver
    @Throws(JSONException::class)
    fun onRunwayMessageReceiver(runwayInfo: String) {
        // As declared by @Throws, a JSONException from the helper reaches the caller.
        statusBarHelper.handleRunwayMessage(runwayInfo)
    }
}
