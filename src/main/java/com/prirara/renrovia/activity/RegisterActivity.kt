/*
 * Runs the phone-number registration screen: the user picks a country code, enters a number,
 * requests an SMS captcha, then submits the captcha and a password. Requesting a captcha first
 * asks mLogOffModel whether the number belongs to an account pending deletion; if so, a dialog
 * offers recovery, otherwise sendSMS is called and the returned smsId and number are remembered.
 * Submitting validates the inputs, requires that remembered pair to match the current entry,
 * verifies the code, and only for an unregistered number logs in with phone and password. A
 * successful login saves the session and starts the splash flow, whose ENTER_MAIN action opens
 * MainActivity and closes this screen; every request runs on the io scheduler and delivers on the
 * main thread.
 */
package com.prirara.renrovia.activity

import attribution.SessionManager
import analytics.UMengTracker
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import s3.ViewShaker
import repository.AppgwRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.BaseLoginActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.LoadingDialog
import com.talteren.bridge.model.LogOffModel
import com.talteren.bridge.model.LoginModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.bean.SMSVerifyEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.PhoneAuthType
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityRegisterBinding
import com.prirara.renrovia.module.SplashAction
import com.prirara.renrovia.module.SplashModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import screen.ScreenAdapter

class RegisterActivity : BaseLoginActivity() {

    companion object {
        /**
         * With a null activity the safe call skips startActivity, so nothing is launched.
         */
        fun start(activity: AppCompatActivity?) {
            activity?.startActivity(Intent(activity, RegisterActivity::class.java))
        }
    }

    /**
     * The view models are created on first access and scoped to this activity through
     * ViewModelProvider(this).
     */
    private val mLogOffModel: LogOffModel by lazy { ViewModelProvider(this)[LogOffModel::class.java] }
    private val mLoginModel: LoginModel by lazy { ViewModelProvider(this)[LoginModel::class.java] }
    private val mSplashModel: SplashModel by lazy { ViewModelProvider(this)[SplashModel::class.java] }
    /**
     * Used to shake whichever input failed validation in prepareGetCaptcha and onSubmitClick.
     */
    private val viewShaker = ViewShaker(EVBaseNetworkClient.getInstanceLazy())
    /**
     * Assigned in onCreate; the input getters below read it, so they must not run before
     * inflation.
     */
    private lateinit var mViewBinding: ActivityRegisterBinding
    /**
     * Stays null until a captcha request returns "ok" for an unregistered phone, and each later
     * successful request replaces it. onSubmitClick refuses to verify while it is null, or while
     * the number entered is not smsPhone.
     */
    private var smsId: Int? = null
    /** The country code and number, "<code>_<number>", that the code of smsId was sent to. */
    private var smsPhone: String? = null

    /**
     * One lazily created instance, so the object handed to observeForever in onCreate is the same
     * one onDestroy removes; a fresh instance there would leave the registered observer attached.
     */
    private val mSplashActionChangedObserver: SplashActionChangedObserver by lazy {
        SplashActionChangedObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSplashModel.registerLaunchers(this)
        mViewBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        UMengTracker.onEvent(UMengEvent.UMENG_registered)

        // Closing the screen abandons any captcha already sent; smsId lives only in this instance.
        mViewBinding.closeButton.setOnClickListener { finishAfterTransition() }

        mViewBinding.welcomeTipTextView.text =
            String.format("欢迎来到%s~", getString(R.string.app_name))

        initAgreement()

        mViewBinding.captchaCountDownView.setOnGetCaptchaClickListener { prepareGetCaptcha() }
        mViewBinding.registerButton.setOnClickListener { onSubmitClick() }

        // observeForever ignores the lifecycle, so the observer also fires while the activity is
        // stopped, and only the removal in onDestroy detaches it.
        mSplashModel.actionLiveData.observeForever(mSplashActionChangedObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSplashModel.actionLiveData.removeObserver(mSplashActionChangedObserver)
    }

    inner class SplashActionChangedObserver : Observer<SplashAction> {
        override fun onChanged(splashAction: SplashAction) {
            // Only ENTER_MAIN is acted on; every other splash action is ignored by this screen.
            when (splashAction) {
                SplashAction.ENTER_MAIN -> {
                    MainActivity.start(this@RegisterActivity)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Can be null when the field has no text object; the non-null assertion in onSubmitClick
     * relies on isCaptchaValid returning false for null.
     */
    private val captchaText: String?
        get() = mViewBinding.captchaEditText.text?.toString()
    private val passwordText: String
        get() = mViewBinding.passwordEditText.getInputText()
    private val phoneText: String
        get() = mViewBinding.cleanableEditText.getInputText()
    private val countryCode: String?
        get() = mViewBinding.countryCodePicker.selectedCountryCode

    /**
     * Asks for a registration SMS and maps the reply code to feedback; only an "ok" reply with
     * data for an unregistered number stores smsId and smsPhone.
     */
    private fun getCaptcha(region: String, phone: String) {
        val observable = AppgwRepository.sendSMS(region, phone, SMSType.REGISTER);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    throwable.printStackTrace()
                    ToastUtil2.showText(applicationContext, "请求异常，请稍后重试。")
                },
                onComplete = {},
                onNext = { response ->
                    when (response.code) {
                        "ok" -> {
                            val data = response.data
                            // An "ok" reply without data does nothing: no message, no countdown
                            // and no change to smsId.
                            if (data != null) {
                                // A registered number leaves any earlier smsId and smsPhone
                                // untouched.
                                if (data.isRegistered) {
                                    ToastUtil2.show(
                                        applicationContext,
                                        R.string.msg_phone_registered
                                    )
                                } else {
                                    this@RegisterActivity.smsId = data.smsId
                                    // Stored with an underscore separator; for region "86" and
                                    // phone "123" this is "86_123", the exact form onSubmitClick
                                    // rebuilds and compares.
                                    smsPhone = "${region}_$phone"
                                    // The countdown starts only on this branch, so errors and
                                    // registered numbers leave it idle.
                                    mViewBinding.captchaCountDownView.startCountDown()
                                }
                            }
                        }
                        "E_SMS_SERVICE" -> {
                            ToastUtil2.show(
                                applicationContext,
                                R.string.msg_server_exception_retry
                            )
                        }
                        "E_SMS_INTERVAL" -> {
                            ToastUtil2.show(
                                applicationContext,
                                R.string.msg_get_sms_duration_too_short
                            )
                        }
                        "E_USER_EXISTS" -> {
                            ToastUtil2.show(
                                applicationContext,
                                R.string.msg_phone_registered
                            )
                        }
                        else -> {
                            // Any code not listed above shows the server's message as it arrived.
                            ToastUtil2.showText(applicationContext, response.message)
                        }
                    }
                })
    }

    /**
     * Builds three text segments into the confirm checkbox; the first is plain, and the two
     * bracketed ones each open their agreement when tapped.
     */
    private fun initAgreement() {
        AgreementTextBuilder().apply {
            append(ClickableText("已阅读并同意").textColor(Color.parseColor("#000000")))
            append(ClickableText("《用户注册协议》")
                .textColor(Color.parseColor("#FF296C")).onClick { openUserAgreement() })
            append(ClickableText("《用户隐私协议》").textColor(Color.parseColor("#FF296C"))
                .onClick { openPrivacyAgreement() })
        }.into(mViewBinding.confirmCheckBox)
    }

    /**
     * Checks the country code, then the number, stopping at the first failure, before any request
     * is made.
     */
    private fun prepareGetCaptcha() {
        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showText(applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = phoneText
        if (!NumberUtils.isPhoneValid(countryCode, phoneNumber)) {
            viewShaker.shakeView(mViewBinding.cleanableEditText)
            ToastUtil2.showText(applicationContext, "请输入正确的手机号")
            return
        }

        // Accounts pending deletion are offered recovery instead of a new captcha
        mLogOffModel.verifyAccount(
            countryCode,
            phoneNumber,
            loading
        ) { recoverable: Boolean, loginEntity: LoginEntity? ->
            if (recoverable) {
                // If loginEntity is null, String.format renders its name as "null" in the message.
                CustomCenterDialog.Builder(supportFragmentManager)
                    .setMessage(
                        String.format(
                            "账号（ID：%s）已申请注销，7天内可撤销申请，过期则自动注销账号。",
                            loginEntity?.name
                        )
                    )
                    .setFirstButton("我再想想") { dialog: CustomCenterDialog -> dialog.dismiss() }
                    .setSecondButton(
                        "恢复账号"
                    ) { dialog: CustomCenterDialog ->
                        recoverAccount(loginEntity)
                        // The dialog is dismissed right after recovery is started; the recovery
                        // result arrives later through recoverAccount's callback.
                        dialog.dismiss()
                    }
                    .build().showDialog()
            } else {
                // Only numbers that are not recoverable reach the captcha request.
                getCaptcha(countryCode, phoneNumber)
            }
        }
    }

    /**
     * Validates in a fixed order (agreement, region, phone, captcha, password, captcha ownership);
     * the first failure shows a message and returns, so later fields are not checked.
     */
    private fun onSubmitClick() {
        ChatListHelper.hideKeyboard(mViewBinding.root)
        if (!mViewBinding.confirmCheckBox.isChecked) {
            ToastUtil2.showText(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }
        val region = countryCode
        if (region.isNullOrEmpty()) {
            ToastUtil2.showText(applicationContext, "请选择国家或地区")
            return
        }
        val phone = phoneText
        if (!NumberUtils.isPhoneValid(region, phone)) {
            viewShaker.shakeView(mViewBinding.cleanableEditText)
            ToastUtil2.showText(applicationContext, "请输入正确的手机号")
            return
        }
        val captcha = captchaText
        if (!NumberUtils.isCaptchaValid(captcha)) {
            viewShaker.shakeEditText(mViewBinding.captchaEditText)
            ToastUtil2.showText(applicationContext, "请输入4位短信验证码")
            return
        }
        val password = passwordText
        if (!NumberUtils.isPasswordValid(password)) {
            viewShaker.shakeView(mViewBinding.passwordEditText)
            ToastUtil2.showText(applicationContext, "请输入合法密码")
            return
        }
        // Copied to a local value because the property is a mutable var, which Kotlin cannot
        // smart-cast to Int.
        val smsId = smsId
        // Rejects a code sent to another number: after requesting for "86_123" and then editing
        // the phone to 124, "86_124" no longer matches and a new captcha is required.
        if (smsId == null || smsPhone != "${region}_$phone") {
            ToastUtil2.showText(applicationContext, "请先获取验证码")
            return
        }
        // The number is verified here rather than registered; registration follows only from
        // SmsVerifySubscriber.onSuccess.
        verifySmsCode(region, phone, smsId, captcha!!, password)
    }

    /**
     * Handles the phone-and-password login that completes registration, turning failure codes into
     * messages.
     */
    internal inner class RegisterSubscriber(
        private val loadingDialog: LoadingDialog
    ) : ResponseObserver<LoginEntity, Any?>(loadingDialog) {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            // Adds the subscription to disposables after the base handling has run.
            disposables.add(d)
        }

        /**
         * Saves the session first, then starts the splash flow with the same loading dialog, then
         * notifies SessionManager; navigation happens later, when the splash model emits
         * ENTER_MAIN.
         */
        override fun onSuccess(t: LoginEntity) {
            mLoginModel.saveSession(t.sessionId, t.name)
            mSplashModel.startSplash(true, loadingDialog)
            SessionManager.onLoginSuccess()
        }

        override fun onFail(response: FailResponse<Any?>?) {
            // A null response falls through to the else branch along with unlisted codes.
            when (response?.code) {
                "19305" -> {
                    ToastUtil2.show(applicationContext, R.string.msg_phone_registered)
                }
                "19306" -> {
                    ToastUtil2.show(applicationContext, R.string.msg_registered_error)
                }
                else -> {
                    ToastUtil2.showText(applicationContext, response?.message)
                }
            }
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.showText(applicationContext, "注册异常，请稍后重试。")
        }
    }

    /**
     * Reached only after the SMS code has been verified for a number reported as unregistered.
     */
    private fun registerByPassword(region: String, phone: String, password: String) {
        val observable = UserInfoRepository.loginWithPhonePassword(
            AuthType.PHONE, PhoneAuthType.PASSWORD,
            region, phone, password
        )
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegisterSubscriber(loading))
    }

    /**
     * Carries the region, phone and password from onSubmitClick so a verified code can proceed
     * straight to registerByPassword.
     */
    private inner class SmsVerifySubscriber(
        private val loadingDialog: LoadingDialog,
        private val countryCode: String, private val phoneNumber: String, private val password: String
    ) : BaseResponseObserver<SMSVerifyEntity>(loadingDialog) {
        override fun onSuccess(entity: SMSVerifyEntity?) {
            // A null entity counts as unregistered, since null == true is false, and registration
            // proceeds.
            if (entity?.isRegistered == true) {
                ToastUtil2.show(applicationContext, R.string.msg_phone_registered)
            } else {
                registerByPassword(countryCode, phoneNumber, password)
            }
        }

        override fun onFail(response: BaseResponse<SMSVerifyEntity>?) {
            // "E_SMS_VERIFY" gets a dedicated message; any other code, or a null response, shows
            // response?.message.
            if (response?.code == "E_SMS_VERIFY") {
                ToastUtil2.show(applicationContext, R.string.msg_verify_failed)
            } else {
                ToastUtil2.showText(applicationContext, response?.message)
            }
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.showText(applicationContext, "请求异常，请稍后重试。")
        }
    }

    /**
     * verifySMS receives only the smsId, the captcha and the auth type; region, phone and password
     * just pass through to the subscriber.
     */
    private fun verifySmsCode(
        region: String,
        phone: String,
        smsId: Int,
        captcha: String,
        password: String
    ) {
        val observable = AppgwRepository.verifySMS(smsId, captcha, SMSVerifyAuthType.PHONE)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            SmsVerifySubscriber(loading, region, phone, password)
        )
    }

    /**
     * Sends entity?.name, which is null when no LoginEntity was supplied, and on completion tells
     * the user the deletion request was withdrawn and to log in again.
     */
    private fun recoverAccount(entity: LoginEntity?) {
        mLogOffModel.recoverAccount(
            entity?.name, loading
        ) {
            ToastUtil2.showText(
                EVBaseNetworkClient.getInstanceLazy(),
                "注销申请已撤销，请重新登录。"
            )
        }
    }
}
