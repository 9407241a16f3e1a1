/*
 * Runs the phone login screen: it clears any existing network and IM session, then lets the user
 * log in by password, by one key or through the other buttons, with each path gated on the
 * agreement checkbox. Login requests go to LoginModel, whose loginAction LiveData is watched by
 * LoginActionChangedObserver. On SUCCESS it asks SplashModel to start the splash flow, and
 * SplashActionChangedObserver opens MainActivity and finishes this screen on ENTER_MAIN. A
 * companion-level resumed flag, set by the start helpers and by onResume and cleared in onPause,
 * keeps the screen from being launched twice. A log-off name passed in the intent, or a later
 * loginResult, brings up a dialog offering to undo the account deletion.
 */
package com.brivatix.flavor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.LoadingDialog
import com.talteren.bridge.model.LogOffModel
import com.talteren.bridge.model.LoginAction
import com.talteren.bridge.model.LoginModel
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.window.FloatWindowManager2
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.MainActivity
import com.prirara.renrovia.activity.RegisterActivity
import com.prirara.renrovia.databinding.ActivityLoginBinding
import com.prirara.renrovia.module.SplashAction
import com.prirara.renrovia.module.SplashModel
import screen.ScreenAdapter
import analytics.UMengTracker
import s3.ViewShaker
import startup.AppInitHelper
import kotlin.system.exitProcess

class LoginActivity : BaseLoginActivity() {

    private lateinit var viewBinding: ActivityLoginBinding
    private lateinit var loadingDialog: LoadingDialog
    private val loginModel by lazy { ViewModelProvider(this).get(LoginModel::class.java) }
    private val splashModel by lazy { ViewModelProvider(this).get(SplashModel::class.java) }
    private val logOffModel by lazy { ViewModelProvider(this).get(LogOffModel::class.java) }

    /**
     * Both observers are created once and kept, so onDestroy can remove the same instances that
     * observeForever registered.
     */
    private val loginActionObserver by lazy { this.LoginActionChangedObserver() }
    private val splashActionObserver by lazy { this.SplashActionChangedObserver() }

    /** 注销的用户名称 */
    private var logOffName: String? = null

    /** view shaker */
    private val viewShaker = ViewShaker(EVBaseNetworkClient.getInstanceLazy())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the screen was opened by a start helper other than startWithLogOffName, and
        // then no recovery dialog is shown at startup.
        logOffName = intent.getStringExtra(EXTRA_LOF_OFF_NAME)

        splashModel.registerLaunchers(this)
        FloatWindowManager2.hide()
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)

        // The old network session is cleared and the IM client is disconnected and cleared before
        // any new login, so nothing from the previous account carries over.
        EVBaseNetworkClient.getInstance().clearSession()
        EVIMClient.getInstance().disconnect()
        EVIMClient.getInstance().clearSession()
        loadingDialog = LoadingDialog(supportFragmentManager)

        // When checked, the phone number group is shown and the auto-login button is hidden; when
        // unchecked, the reverse. The handlers set isChecked to the value it already has, and
        // CompoundButton only notifies on a real change, so this does not loop.
        viewBinding.changeLoginModeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                resetViewLayoutWhenOneKeyLogin()
            } else {
                resetViewLayoutWhenPasswordLogin()
            }
        }
        initAppConfig()
        prepareLayout()

        viewBinding.loginByPasswordButton.setOnClickListener { loginByPassword() }
        viewBinding.autoLoginButton.setOnClickListener { loginByOneKey() }
        viewBinding.forgetPasswordText.setOnClickListener { this.enterForgetPassword() }
        viewBinding.registerText.setOnClickListener { this.enterRegister() }
        viewBinding.qqLoginButton.setOnClickListener { loginByThirdParty() }
        viewBinding.wechatLoginButton.setOnClickListener { loginByVerifyCode() }
        viewBinding.weiboLoginButton.setOnClickListener { loginByPhoneRegister() }
        initAgreement()
        // observeForever is not tied to the lifecycle, so these registrations stay active until
        // onDestroy removes them.
        loginModel.loginAction.observeForever(loginActionObserver)
        splashModel.actionLiveData.observeForever(splashActionObserver)

        // Bound to this activity's lifecycle, so unlike the two observers above it needs no manual
        // removal; each result opens the recovery dialog with the result's name.
        loginModel.loginResult.observe(this) {
            showRecoverAccountDialog(it?.name)
        }

        // 优先使用上次登录的账户
        val savedPhoneNumber = AppLocalConfig.getLastLoginPhoneNumber()
        // If a number was saved by an earlier login it is put into the phone field; otherwise the
        // field keeps its layout default.
        if (savedPhoneNumber != null) {
            viewBinding.cleanableEditText.setText(savedPhoneNumber)
        }

        // 注销之后，用相同账号重新登录
        if (!logOffName.isNullOrEmpty()) {
            showRecoverAccountDialog(logOffName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loginModel.loginAction.removeObserver(loginActionObserver)
        splashModel.actionLiveData.removeObserver(splashActionObserver)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets a later start call open a fresh login screen once this one has
        // left the foreground.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    private fun enterRegister() {
        RegisterActivity.start(this)
    }

    private fun enterForgetPassword() {
        FuRongForgetPasswordActivity.start(this)
    }

    private fun initAppConfig() {
        // Clears the stored local login state; it runs on every onCreate and also before the
        // process exits in ShowRestartAppDialogListener.
        AppLocalConfig.logout()
    }

    /**
     * Checks run in a fixed order and stop at the first failure: agreement, then country code,
     * then phone number, then password. Only when all pass is the request sent and the analytics
     * event recorded.
     */
    private fun loginByPassword() {
        ChatListHelper.adjust(viewBinding.root)
        if (!viewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        val countryCode = viewBinding.countryCodePicker.selectedCountryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.show(applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = viewBinding.cleanableEditText.getInputText()
        if (NumberUtils.isValidPhone(countryCode, phoneNumber)) {
            val password = viewBinding.passwordEditText.getInputText()
            if (NumberUtils.isValidPassword(password)) {
                loginModel.loginByPassword(countryCode, phoneNumber, password, loadingDialog)
                UMengTracker.track(UMengEvent.UMENG_password_login)
            } else {
                // Shaking the field marks the exact input that failed, and the toast explains why.
                viewShaker.shake(viewBinding.passwordEditText)
                ToastUtil2.show(applicationContext, "请输入合法密码")
            }
        } else {
            viewShaker.shake(viewBinding.cleanableEditText)
            ToastUtil2.show(applicationContext, "请输入正确的手机号")
        }
    }

    private fun loginByOneKey() {
        if (!viewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        // The callback switches the layout to the checked state, which shows the phone number
        // group.
        loginModel.loginByOneKey(loadingDialog) {
            resetViewLayoutWhenOneKeyLogin()
        }
    }

    private fun loginByThirdParty() {
        if (!viewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        loginModel.loginByQq(this, loadingDialog)
    }

    private fun loginByVerifyCode() {
        if (!viewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        loginModel.loginByWeChat(loadingDialog)
    }

    private fun loginByPhoneRegister() {
        if (!viewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        loginModel.loginByWeibo(loadingDialog)
    }

    /**
     * Sends the recovery request through LogOffModel with the inherited loading indicator, and
     * shows a toast only from the completion callback.
     */
    private fun recoverAccount(accountId: String?) {
        logOffModel.recoverAccount(accountId, loading) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "注销申请已撤销，请重新登录。")
        }
    }

    private fun showRecoverAccountDialog(accountId: String?) {
        // String.format writes a null accountId as the text "null", so the dialog still appears
        // when no name is known.
        CustomCenterDialog.Builder(supportFragmentManager)
            .setMessage(
                String.format(
                    "账号（ID：%s）已申请注销，7天内可撤销申请，过期则自动注销账号。", accountId
                )
            )
            .setFirstButton("我再想想") {
                it.dismiss()
            }
            .setSecondButton("恢复账号") {
                // Recovery is requested before the dialog is dismissed; the first button only
                // dismisses it and changes nothing.
                recoverAccount(accountId)
                it.dismiss()
            }
            .build()
            .show()
    }

    private fun initAgreement() {
        val agreementBuilder = AgreementTextBuilder()
        // The segments are appended in reading order: black lead-in text, then two colored links
        // that each open their own agreement page.
        agreementBuilder.append(ClickableText("已阅读并同意").setColor(Color.parseColor("#000000")))
        agreementBuilder.append(
            ClickableText("《用户注册协议》").setColor(Color.parseColor("#FF296C"))
                .setClickAction { openUserAgreement() }
        )
        agreementBuilder.append(
            ClickableText("《用户隐私协议》").setColor(Color.parseColor("#FF296C"))
                .setClickAction { openPrivacyAgreement() }
        )
        // The built text becomes the label of confirmCheckBox, the same box every login method
        // checks before it proceeds.
        agreementBuilder.applyTo(viewBinding.confirmCheckBox)
    }

    private fun resetViewLayoutWhenPasswordLogin() {
        ChatListHelper.adjust(viewBinding.root)
        viewBinding.changeLoginModeCheckBox.isChecked = false
        viewBinding.changeLoginModeCheckBox.text = "密码登录"
        viewBinding.phoneNumberGroup.visibility = View.GONE
        viewBinding.autoLoginButton.visibility = View.VISIBLE
    }

    private fun resetViewLayoutWhenOneKeyLogin() {
        ChatListHelper.adjust(viewBinding.root)
        viewBinding.changeLoginModeCheckBox.isChecked = true
        viewBinding.changeLoginModeCheckBox.text = "一键登录"
        viewBinding.phoneNumberGroup.visibility = View.VISIBLE
        viewBinding.autoLoginButton.visibility = View.GONE
    }

    inner class LoginActionChangedObserver : Observer<LoginAction> {
        override fun onChanged(loginAction: LoginAction) {
            when (loginAction) {
                LoginAction.TO_LOGIN_BY_PASSWORD -> {
                    // Checking the box fires the listener from onCreate, which switches to the
                    // layout showing the phone number group, unless the box is already checked.
                    viewBinding.changeLoginModeCheckBox.isChecked = true
                }
                LoginAction.SUCCESS -> {
                    // The splash flow starts only after a successful login; other actions are
                    // ignored here.
                    splashModel.startSplash(true, loading)
                }
                else -> {}
            }
        }
    }

    inner class SplashActionChangedObserver : Observer<SplashAction> {
        override fun onChanged(splashAction: SplashAction) {
            when (splashAction) {
                SplashAction.ENTER_MAIN -> {
                    MainActivity.start(this@LoginActivity)
                    // Finishing here takes the login screen out of the back stack once the main
                    // screen has opened.
                    finish()
                }
                else -> {}
            }
        }
    }

    private fun prepareLayout() {
        // The server choice spinner is always hidden, and AppInitHelper is then set up with the
        // application context.
        viewBinding.serverChoiceSpinner.visibility = View.GONE
        AppInitHelper.init(applicationContext)
    }

    /**
     * Dismisses the dialog, clears local login state, then ends the process with exit status 0, so
     * nothing after exitProcess runs.
     */
    private inner class ShowRestartAppDialogListener : (CustomCenterDialog) -> Unit {
        override fun invoke(dialog: CustomCenterDialog) {
            dialog.dismiss()
            initAppConfig()
            exitProcess(0)
        }
    }

    companion object {
        private const val EXTRA_LOF_OFF_NAME = "EXTRA_LOF_OFF_NAME"

        /** 登录页是否处于前台或正在启动，避免重复打开 */
        private var resumed = false

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and
         * FLAG_ACTIVITY_CLEAR_TASK removes every activity already in that task.
         */
        fun startFromContext(context: Context?) {
            if (resumed || context == null) return
            resumed = true
            context?.run {
                startActivity(
                    Intent(context, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            // The fade transition can only be applied when the context is an Activity; for other
            // contexts it is skipped.
            val activity = context as? Activity
            activity?.run {
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }

        /**
         * Same launch as startFromContext, but it also carries the log-off name that onCreate
         * reads to open the recovery dialog at once.
         */
        fun startWithLogOffName(activity: Activity?, logOffName: String?) {
            if (resumed || activity == null) return
            resumed = true
            activity?.run {
                startActivity(
                    Intent(activity, LoginActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(EXTRA_LOF_OFF_NAME, logOffName)
                )
            }
            activity?.run {
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }

        /**
         * Starts the screen with no task flags and no custom transition, so existing activities
         * stay on the back stack.
         */
        fun start(activity: Activity?) {
            if (resumed || activity == null) return
            resumed = true
            activity?.run {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }
}
