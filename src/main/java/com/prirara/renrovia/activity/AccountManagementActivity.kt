/*
 * Shows which logins ("qq", "weixin", "sina") and which phone are bound to the current user, and
 * lets the user bind or unbind each one, change or bind the phone, or open the log-off screen.
 * updateAuthViews reads the cached user info from AppLocalConfig and resets each row's text,
 * colours and click listener to match it. loadUserInfo fetches the user info by user name, writes
 * it to that cache and then redraws. Bind and unbind requests go to AccountManagementModel, and
 * its authLiveData triggers a redraw. The phone flows return through activity-result launchers,
 * which refetch when a screen returns RESULT_OK.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.BindPhoneNumberActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.UserAuthEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.garnetro.view.XTextView
import com.prirara.renrovia.databinding.ActivityAccountManagementBinding
import com.prirara.renrovia.module.AccountManagementModel
import screen.ScreenAdapter
import session.UserSession

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 账号管理
 */
class AccountManagementActivity : XBaseActivity() {

    /**
     * Built on first use. ViewModelProvider(this) returns the same model across configuration
     * changes for as long as this activity scope lives.
     */
    private val accountManagementModel by lazy {
        ViewModelProvider(this).get(AccountManagementModel::class.java)
    }

    /**
     * Assigned in onCreate before updateAuthViews first runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityAccountManagementBinding

    /**
     * Filled from the token of the "phone" auth entry. It is shown as the bound number and passed
     * to the verify screen.
     */
    private var phoneToken:String? = null

    /**
     * Launchers are registered as field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val bindPhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadUserInfo()
            }
        }

    /**
     * Changing the phone takes two steps: when verification returns RESULT_OK, the change screen
     * is launched straight away.
     */
    private val verifyPhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = ChangePhoneNumberActivity.createIntent(this)
                changePhoneLauncher.launch(intent)
            }
        }

    private val changePhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadUserInfo()
            }
        }

    companion object {
        private val TAG = AccountManagementActivity::class.java.simpleName

        /**
         * 展示
         */
        fun start(context: Context?) {
            // A null context does nothing.
            context?.let {
                val intent = Intent(it, AccountManagementActivity::class.java)
                it.startActivity(intent)
            }
        }

    }

    /**
     * 处理解绑和未解绑
     */
    private fun handAuthStatus(view: XTextView, isUnbind: Boolean) {
        // isUnbind true means the login is currently bound, so the button offers "解绑" in grey.
        // False offers "绑定" in #FF2468.
        if (isUnbind) {
            view.text = "解绑"
            view.setTextDefaultColor(Color.parseColor("#888888"))
            view.setStrokeColor(Color.parseColor("#888888"))
        } else {
            view.text = "绑定"
            view.setTextDefaultColor(Color.parseColor("#FF2468"))
            view.setStrokeColor(Color.parseColor("#FF2468"))
        }
    }

    /**
     * 初始化绑定信息
     */
    private fun updateAuthViews() {
        // Reads only the local cache; refreshing it from the network is done by loadUserInfo.
        val userInfoEntity = AppLocalConfig.getCurrentUserInfo()
        val authList: List<UserAuthEntity>? = userInfoEntity?.auth
        var isQQ = false
        var isWx = false
        var isSina = false
        var isPhone = false
        // Every flag starts false, so a null user or an empty auth list shows all rows as unbound.
        // Unknown types are ignored. If there are duplicate "phone" entries, the token of the last
        // one wins.
        if (userInfoEntity != null && !authList.isNullOrEmpty()) {
            for (userAuthEntity in authList) {
                AppLogger.debug(TAG, "userAuthEntity.type = " + userAuthEntity.type)
                userAuthEntity.type?.let { type ->
                    when (type) {
                        "qq" -> {
                            isQQ = true
                        }
                        "weixin" -> {
                            isWx = true
                        }
                        "sina" -> {
                            isSina = true
                        }
                        "phone" -> {
                            // 需保存 token，更换手机号码时用到
                            this.phoneToken = userAuthEntity.token
                            isPhone = true
                        }
                    }
                }

            }
        }
        if (isPhone) {
            // For example, if the token is "123", the label reads "已绑定 123".
            mViewBinding.tvPhoneNumber.text = String.format("已绑定 %s", phoneToken)
            mViewBinding.tvPhoneChange.text = "更换"
            // Listeners are replaced on every call, so the action always matches the state that
            // was just drawn.
            mViewBinding.tvPhoneChange.setOnClickListener { view -> onChangePhoneClick(this, view) }
        } else {
            mViewBinding.tvPhoneNumber.text = null
            mViewBinding.tvPhoneChange.text = "绑定"
            mViewBinding.tvPhoneChange.setOnClickListener { view -> onBindPhoneClick(this, view) }
        }

        // 检查QQ绑定状态
        handAuthStatus(mViewBinding.tvActionQq, isQQ)

        // 检查微信绑定状态
        handAuthStatus(mViewBinding.tvActionWechat, isWx)

        // 检查微博绑定状态
        handAuthStatus(mViewBinding.tvActionSina, isSina)


        // Each login gets either its unbind or its bind handler, mirroring the label chosen by
        // handAuthStatus.
        if (isQQ) {
            mViewBinding.tvActionQq.setOnClickListener { onUnbindQqClick(this, it) }
        } else {
            mViewBinding.tvActionQq.setOnClickListener { onBindQqClick(this, it) }
        }

        if (isWx) {
            mViewBinding.tvActionWechat.setOnClickListener { onUnbindWechatClick(this, it) }
        } else {
            mViewBinding.tvActionWechat.setOnClickListener { onBindWechatClick(this, it) }
        }

        if (isSina) {
            mViewBinding.tvActionSina.setOnClickListener { onUnbindSinaClick(this, it) }
        } else {
            mViewBinding.tvActionSina.setOnClickListener { onBindSinaClick(this, it) }
        }
    }

    private fun loadUserInfo() {
        UserInfoRepository
            .getUserInfoByName(UserSession.getUserName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userInfoEntity -> AppLocalConfig.saveUserInfo(userInfoEntity) }
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                // Left empty because the redraw happens in onFinish, which reads the cache saved
                // by doOnNext.
                override fun onSuccess(data: UserInfoEntity) {}

                override fun onFail(failResponse: FailResponse<Any>) {}

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onFinish() {
                    super<ResponseObserver>.onFinish()
                    // Redraws from whatever is in the cache, so the views reflect the latest saved
                    // user info.
                    updateAuthViews()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容布局延伸至全屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The binding must exist before setContentView and before any call that touches the views.
        mViewBinding = ActivityAccountManagementBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        // 返回
        mViewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        // 注销
        mViewBinding.sclLogOff.setOnClickListener { onLogOffClick(this, it) }

        // Tied to this activity's lifecycle. The emitted value is ignored; each emission only
        // re-reads the cached user info.
        accountManagementModel
            .authLiveData
            .observe(this) { updateAuthViews() }

        // The screen first draws immediately from the cache, and loadUserInfo then refreshes it
        // from the network.
        updateAuthViews()
        loadUserInfo()
    }

    private fun onLogOffClick(account: AccountManagementActivity, view: View) {
        LogOffActivity.start(account)
    }

    private fun onUnbindQqClick(activity: AccountManagementActivity, view: View) {
        // Nothing changes here directly; the result reaches the screen through the authLiveData
        // observer.
        activity.accountManagementModel.unbind(AuthType.QQ)
    }

    private fun onBindQqClick(activity: AccountManagementActivity, view: View) {
        // The model receives this activity and its loadingDialog to run the QQ authorisation.
        activity.accountManagementModel.authorize(activity, AuthType.QQ, activity.loadingDialog)
    }

    private fun onUnbindWechatClick(activity: AccountManagementActivity, view: View) {
        activity.accountManagementModel.unbind(AuthType.WECHAT)
    }

    private fun onBindWechatClick(activity: AccountManagementActivity, view: View) {
        activity.accountManagementModel.authorize(activity, AuthType.WECHAT, activity.loadingDialog)
    }

    private fun onUnbindSinaClick(activity: AccountManagementActivity, view: View) {
        activity.accountManagementModel.unbind(AuthType.SINA)
    }

    private fun onBindSinaClick(activity: AccountManagementActivity, view: View) {
        activity.accountManagementModel.authorize(activity, AuthType.SINA, activity.loadingDialog)
    }

    private fun onChangePhoneClick(activity: AccountManagementActivity, view: View) {
        // This listener is attached only when a "phone" entry was found, so phoneToken holds that
        // entry's token.
        val intent = ChangePhoneNumberVerifyActivity.createIntent(activity, phoneToken)
        verifyPhoneLauncher.launch(intent)
    }

    private fun onBindPhoneClick(activity: AccountManagementActivity, view: View) {
        // Used when no phone is bound; RESULT_OK from the bind screen triggers a refetch.
        val intent = BindPhoneNumberActivity.createIntent(activity)
        bindPhoneLauncher.launch(intent)
    }
}
