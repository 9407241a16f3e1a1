/*
 * Shows the user's settings screen. It keeps two kinds of settings: server-side notification and
 * stealth flags, which are held in local fields, and local-only preferences, which are read and
 * written through AppLocalConfig. onCreate wires every control and then calls loadUserSettings,
 * which fills the fields and switches from the server. Most switch listeners only change those
 * fields, and uploadUserSettings sends them back from onDestroy or when logout is confirmed.
 * onResume re-reads everything that can change while another screen is open: the developer entry,
 * the account binding icons, the cache size and the float window permission state.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.SetPasswordActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.video.activity.list.LiveMessageSetListActivity
import com.brivatix.video.activity_new.activity.password.ManagePasswordActivity
import com.brivatix.video.mvp.activity.TeenagerStartBeforeActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.model.LogoutModel
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.CacheUtil
import com.renrovia.common.util.LoginHelper
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.CheckPasswordEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserSettingEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.just.agentweb.AgentWebConfig
import com.prirara.furo.pusher.AppContextHolder
import com.prirara.renrovia.activity.developer.DeveloperActivity
import com.prirara.renrovia.databinding.ActivitySettingBinding
import screen.ScreenAdapter
import io.reactivex.rxkotlin.subscribeBy
import session.UserSession
import repository.AppgwRepository
import w4.NotificationHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
class SettingActivity : XBaseActivity() {

    companion object {
        /**
         * A null context is accepted and simply starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    private lateinit var viewBinding: ActivitySettingBinding

    /**
     * Set from the server in loadUserSettings and overwritten by the LiveMessageSetListActivity
     * result; it has no switch listener of its own here.
     */
    private var liveEnabled = false
    private var followEnabled = false
    private var disturbEnabled = false
    private var liveStealth = false
    private var listStealth = false
    /**
     * Becomes true only in loadUserSettings.onSuccess. While false, uploadUserSettings does
     * nothing, so the all-false defaults are never sent if the initial load failed.
     */
    private var settingsLoaded = false

    /**
     * Lazy, so the ViewModel is created on first use, which is when logout is confirmed in
     * showLogoutDialog.
     */
    private val logoutModel: LogoutModel by lazy {
        ViewModelProvider(this)[LogoutModel::class.java]
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val liveMessageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleLiveMessageResult,
    )

    private val floatWindowLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleFloatWindowResult,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenAdapter.adapt(this)

        viewBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }

        viewBinding.liveMessageNotification.setOnClickListener {
            val intent = Intent(applicationContext, LiveMessageSetListActivity::class.java)
            // The list screen receives the current value, and handleLiveMessageResult writes its
            // answer back into liveEnabled.
            intent.putExtra("extra_key_is_live_push", liveEnabled)
            liveMessageLauncher.launch(intent)
        }

        viewBinding.floatWindowSwitch.setSwitchCheckedChangeListener { switchOn ->
            AppLocalConfig.showOpenFloatWindowTip = false
            if (!switchOn) {
                AppLocalConfig.floatWindowSwitch = false
            } else if (LoginHelper.hasPermission(applicationContext)) {
                AppLocalConfig.floatWindowSwitch = true
            } else {
                AppLocalConfig.floatWindowSwitch = false
                LoginHelper.permissionIntent(this)?.also(floatWindowLauncher::launch)
            }
        }

        viewBinding.acceptAdvertisingRecommend.setSwitch(AppLocalConfig.isAcceptAdvertisingRecommend())
        viewBinding.acceptAdvertisingRecommend.setSwitchCheckedChangeListener { checked ->
            AppLocalConfig.setAcceptAdvertisingRecommend(checked)
        }

        viewBinding.acceptPersonalizedRecommend.setSwitch(AppLocalConfig.isAcceptPersonalizedRecommend())
        viewBinding.acceptPersonalizedRecommend.setSwitchCheckedChangeListener { checked ->
            AppLocalConfig.setAcceptPersonalizedRecommend(checked)
        }

        LogUtil.log("SettingActivity", "PushInitializer.isPushStopped() = ${AppContextHolder.isPushStopped()}")
        // The switch shows the inverse of the stopped flag, and toggling starts or stops push
        // immediately instead of waiting for the upload.
        viewBinding.jiguangPush.setSwitch(!AppContextHolder.isPushStopped())
        viewBinding.jiguangPush.setSwitchCheckedChangeListener { checked ->
            if (checked) {
                LogUtil.log("SettingActivity", "开启")
                AppContextHolder.startPush()
            } else {
                LogUtil.log("SettingActivity", "关闭")
                AppContextHolder.stopPush()
            }
        }

        // Stored only in the field and sent to the server by uploadUserSettings. The same applies
        // to disturbEnabled and both stealth fields below.
        viewBinding.followNotification.setSwitchCheckedChangeListener { checked ->
            followEnabled = checked
        }

        viewBinding.noNotificationSwitch.setSwitchCheckedChangeListener { checked ->
            disturbEnabled = checked
        }

        viewBinding.teenagersSwitch.setOnClickListener { startActivity(Intent(this, TeenagerStartBeforeActivity::class.java)) }
        viewBinding.accountManage.setOnClickListener { AccountManagementActivity.start(this) }
        viewBinding.settingPassword.setOnClickListener { openPasswordSettings() }
        viewBinding.blacklist.setOnClickListener { BlacklistActivity.start(this) }

        viewBinding.liveStealth.setSwitchCheckedChangeListener { checked ->
            liveStealth = checked
        }
        viewBinding.listStealth.setSwitchCheckedChangeListener { checked ->
            listStealth = checked
        }

        viewBinding.cleanCache.setOnClickListener { clearCacheSize() }
        viewBinding.praise.setOnClickListener { NotificationHelper.openSettings(this) }
        viewBinding.about.setOnClickListener { AboutActivity.start(this) }
        viewBinding.test.setOnClickListener { DeveloperActivity.start(this) }
        viewBinding.logoutText.setOnClickListener { showLogoutDialog() }

        // Called after all listeners are set, so the server values arrive into an already-wired
        // screen.
        loadUserSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends whatever the fields hold at this point, including changes made through the live
        // message result.
        uploadUserSettings()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so turning developer mode on or off in DeveloperActivity
        // takes effect on return.
        viewBinding.test.visibility = if (AppLocalConfig.isDeveloperMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        refreshUserInfo()
        getTotalCacheSize()
        // Both the stored preference and the current permission must hold, because the permission
        // can be revoked while the user is on another screen.
        viewBinding.floatWindowSwitch.setSwitch(
            AppLocalConfig.isFloatWindowSwitchOpen && LoginHelper.hasPermission(applicationContext)
        )
    }

    private fun refreshUserInfo() {
        // Captured by the doOnNext lambda and read later in onSuccess. For example, auth types qq
        // and phone give setActionVisibility(false, true, false, true). Unknown types are ignored,
        // and a null auth list leaves all four false.
        var wechatBound = false
        var qqBound = false
        var sinaBound = false
        var phoneBound = false

        UserInfoRepository
            .getUserInfoByName(UserSession.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userInfo ->
                AppLocalConfig.saveUserInfo(userInfo)
                userInfo.auth?.forEach { auth ->
                    when (auth.type) {
                        "weixin" -> wechatBound = true
                        "qq" -> qqBound = true
                        "sina" -> sinaBound = true
                        "phone" -> phoneBound = true
                    }
                }
            }
            .subscribe(object : ResponseObserver<UserInfoEntity, Any?>() {
                // Failures leave the binding icons unchanged, and errors are only printed.
                override fun onFail(response: FailResponse<Any?>?) = Unit

                override fun onError(e: Throwable) = e.printStackTrace()

                override fun onSuccess(userInfo: UserInfoEntity) {
                    viewBinding.accountManage.setActionVisibility(wechatBound, qqBound, sinaBound, phoneBound)
                }
            })
    }

    private fun loadUserSettings() {
        AppgwRepository.getUserSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserSettingEntity, Any>() {
                override fun onSuccess(value: UserSettingEntity?) {
                    settingsLoaded = true
                    // The server marks an enabled flag with 1. Any other value, or a null
                    // response, yields false.
                    liveEnabled = value?.live == 1
                    followEnabled = value?.follow == 1
                    disturbEnabled = value?.disturb == 1
                    liveStealth = value?.live_stealth == 1
                    listStealth = value?.list_stealth == 1

                    viewBinding.liveMessageNotification.setSwitch(liveEnabled)
                    viewBinding.followNotification.setSwitch(followEnabled)
                    viewBinding.noNotificationSwitch.setSwitch(disturbEnabled)
                    // A value of -1 hides the row. The field is still false, so the upload sends
                    // false for it.
                    viewBinding.liveStealth.visibility = if (value?.live_stealth == -1) View.GONE else View.VISIBLE
                    viewBinding.liveStealth.setSwitch(liveStealth)
                    viewBinding.listStealth.visibility = if (value?.list_stealth == -1) View.GONE else View.VISIBLE
                    viewBinding.listStealth.setSwitch(listStealth)
                }

                override fun onFail(response: FailResponse<Any>?) = Unit

                override fun onException(e: Throwable) = Unit
            })
    }

    private fun uploadUserSettings() {
        // Skips the upload when the initial load never succeeded, so server values are not
        // replaced by defaults.
        if (!settingsLoaded) return
        AppgwRepository.updateUserSettings(
            liveEnabled,
            followEnabled,
            disturbEnabled,
            liveStealth,
            listStealth,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                // Results are ignored, because this can run after the activity is destroyed.
                override fun onSuccess(value: Any?) = Unit
                override fun onFail(response: FailResponse<Any>?) = Unit
                override fun onException(e: Throwable) = Unit
            })
    }

    private fun getTotalCacheSize() {
        // The dummy item only triggers the work. map computes the cache size on the io thread, and
        // the result is shown as the row's message on the main thread.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { CacheUtil.cacheSize(applicationContext) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onComplete = {},
                onNext = viewBinding.cleanCache::setMessage,
            )
    }

    private fun openPasswordSettings() {
        AppgwRepository.checkPassword()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<CheckPasswordEntity, Any>() {
                override fun onSuccess(value: CheckPasswordEntity?) {
                    // An init value of true opens the management screen. false or a null response
                    // opens the set-password screen, flagged as coming from settings.
                    if (value?.init == true) {
                        startActivity(Intent(this@SettingActivity, ManagePasswordActivity::class.java))
                    } else {
                        startActivity(
                            Intent(this@SettingActivity, SetPasswordActivity::class.java)
                                .putExtra("IS_FROM_SETTING", true)
                        )
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // Shows the server's failure message as a toast. Exceptions are silent.
                    ToastUtil2.show(applicationContext, response?.getMessage())
                }

                override fun onException(e: Throwable) = Unit
            })
    }

    private fun clearCacheSize() {
        // Clears the web view disk cache first and then the app cache. It then recomputes the size
        // so the label shows whatever remains.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext { AgentWebConfig.clearDiskCache(applicationContext) }
            .doOnNext { CacheUtil.clearCache(applicationContext) }
            .map { CacheUtil.cacheSize(applicationContext) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Throwable::printStackTrace,
                onComplete = {},
                onNext = viewBinding.cleanCache::setMessage,
            )
    }

    private fun showLogoutDialog() {
        CustomCenterDialog.Builder(supportFragmentManager)
            .setMessage("您确认要离开吗？")
            .setFirstButton("取消") { it.dismiss() }
            .setSecondButton("退出") {
                // Uploads before logout starts. onDestroy will call uploadUserSettings again,
                // since settingsLoaded stays true.
                uploadUserSettings()
                logoutModel.logout(this, loadingDialog)
                it.dismiss()
            }
            .build()
            .show()
    }

    private fun handleLiveMessageResult(result: ActivityResult) {
        // A cancelled result or a missing intent leaves liveEnabled as it was. A missing extra
        // defaults to true.
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        liveEnabled = data.getBooleanExtra("extra_key_is_live_push", true)
    }

    private fun handleFloatWindowResult(result: ActivityResult) {
        // The result code is ignored. The permission is checked directly, so the switch reflects
        // what was actually granted.
        AppLocalConfig.floatWindowSwitch = LoginHelper.hasPermission(applicationContext)
        viewBinding.floatWindowSwitch.setSwitch(AppLocalConfig.isFloatWindowSwitchOpen)
    }
}
