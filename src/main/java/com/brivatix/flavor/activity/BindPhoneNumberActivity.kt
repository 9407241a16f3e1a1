/*
 * Binds a phone number and a password to the account in three chained requests: send an SMS code,
 * verify that code, then bind the number. onGetCaptchaClicked checks the country code and number,
 * then calls getCaptcha, which records smsId and smsPhone when a send succeeds. submit checks
 * every input and compares the entered number with smsPhone before it calls verifySmsCode. On
 * success, verifySmsCode calls bindPhone, which reports RESULT_OK and closes the screen. Each
 * request runs on the io scheduler and delivers its result on the main thread, so the callbacks
 * can touch views directly.
 */
package com.brivatix.flavor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.UrlConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SMSEntity
import com.renrovia.network.bean.SMSVerifyEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityBindPhoneNumberBinding
import s3.ViewShaker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.AppgwRepository
import screen.ScreenAdapter

class BindPhoneNumberActivity : XBaseActivity(){

    companion object{

        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BindPhoneNumberActivity::class.java)
        }

    }

    private lateinit var viewBinding: ActivityBindPhoneNumberBinding

    /**
     * Shakes whichever input field failed validation, so the user sees which field needs fixing
     * alongside the toast.
     */
    private val inputHighlighter = ViewShaker(EVBaseNetworkClient.getInstanceLazy())

    /**
     * Set only by a successful send for a number not yet registered; a later send replaces it. It
     * stays null until then, and submit() refuses to go on while it is null, or while the number
     * entered is not smsPhone.
     */
    private var smsId: Int? = null
    /** The country code and number, "<code>_<number>", that the code of smsId was sent to. */
    private var smsPhone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityBindPhoneNumberBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        ScreenAdapter.adapt(this)

        viewBinding.ibClose.setOnClickListener(this::onBackClick)

        viewBinding.btnGetCaptcha.setOnGetCaptchaClickListener {
            onGetCaptchaClicked()
        }

        viewBinding.btnConfirm.setOnClickListener(this::onSubmitClick)

        initAgreement()
    }

    private fun getPhoneNumber(): String {
        return viewBinding.cleanableEditText.getInputText()
    }

    private fun getCountryCode(): String? {
        return viewBinding.ccp.selectedCountryCode
    }

    private fun getCaptchaText(): String? {
        return viewBinding.etCaptcha.text?.toString()
    }

    private fun getPasswordText(): String {
        return viewBinding.passwordEditText.getInputText()
    }

    private fun onBackClick(view: View) {
        finishAfterTransition()
    }

    /**
     * The country code is checked before the number is even read, because NumberUtils.isValidPhone
     * needs it. A null or empty code shows its own toast and sends nothing.
     */
    private fun onGetCaptchaClicked() {
        val countryCode = getCountryCode()
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }

        val phoneNumber = getPhoneNumber()

        if (!NumberUtils.isValidPhone(countryCode, phoneNumber)) {
            inputHighlighter.shake(viewBinding.cleanableEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }

        getCaptcha(countryCode, phoneNumber)
    }

    private fun onSubmitClick(view: View) {
        submit()
    }

    @SuppressLint("CheckResult")
    private fun submit() {
        // ChatListHelper.adjustTop runs before any check, so it happens on every tap, including
        // taps that fail validation.
        ChatListHelper.adjustTop(viewBinding.root)
        // The checks run in a fixed order: agreement, country, number, code format, password, then
        // the sent code. The first failure shows its toast and returns, so each tap shows at most
        // one message.
        if (!viewBinding.cbConfirm.isChecked) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }

        val countryCode = getCountryCode()
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }

        val phoneNumber = getPhoneNumber()
        if (!NumberUtils.isValidPhone(countryCode, phoneNumber)) {
            inputHighlighter.shake(viewBinding.cleanableEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }
        val captcha = getCaptchaText()
        if (!NumberUtils.isValidCaptcha(captcha)) {
            inputHighlighter.shakeEdit(viewBinding.etCaptcha)
            ToastUtil2.showToast(applicationContext, "请输入4位短信验证码")
            return
        }

        val password = getPasswordText()
        if (!NumberUtils.isValidPassword(password)) {
            inputHighlighter.shake(viewBinding.passwordEditText)
            ToastUtil2.showToast(applicationContext, "请输入合法密码")
            return
        }

        val id = smsId
        // The key is rebuilt in the same "<code>_<number>" form used at send time. If the code was
        // sent to "86_123" and the number was then edited to 124, the keys differ and the user is
        // asked to fetch a new code, even though smsId is set.
        if (id == null || smsPhone != "${countryCode}_$phoneNumber") {
            ToastUtil2.showToast(applicationContext, "请先获取验证码")
            return
        }

        // The non-null assertion relies on isValidCaptcha having accepted this value a few lines
        // above.
        verifySmsCode(countryCode, phoneNumber, id, captcha!!, password)
    }

    @SuppressLint("CheckResult")
    private fun getCaptcha(countryCode: String, phoneNumber: String) {
        AppgwRepository
            .sendSMS(countryCode, phoneNumber, SMSType.PHONE_BIND)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
                },
                onComplete = {}
            ) { response: BaseResponse<SMSEntity> ->

                when (response.code) {

                    "ok" -> {
                        // An "ok" response with null data does nothing: no toast, no stored id and
                        // no countdown.
                        response.data?.let {
                            if (it.isRegistered) {
                                ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                                return@let
                            }

                            // Both fields are written together, so submit always compares the id
                            // against the number it was actually sent to.
                            smsId = it.smsId
                            smsPhone = "${countryCode}_$phoneNumber"
                            viewBinding.btnGetCaptcha.startCountDown()
                        }
                    }

                    "E_SMS_INTERVAL" -> {
                        // Shown when the server rejects a send because the previous one was too
                        // recent.
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_get_sms_duration_too_short)
                    }

                    "E_SMS_SERVICE" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_server_exception_retry)
                    }

                    "E_USER_EXISTS" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                    }

                    else -> {
                        ToastUtil2.showToast(applicationContext, response.message)
                    }

                }

            }
    }

    @SuppressLint("CheckResult")
    private fun verifySmsCode(countryCode: String, phoneNumber: String, smsId: Int, captcha: String, password: String) {
        loadingDialog.showLoading()
        AppgwRepository
            .verifySMSCode(smsId, captcha, SMSVerifyAuthType.PHONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingDialog.hideLoading() }
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
                },
                onComplete = {}
            ) { response: BaseResponse<SMSVerifyEntity> ->

                if ("ok" == response.code) {
                    response.data?.let {
                        // The verify response can still report the number as registered. In that
                        // case binding is skipped and only the toast is shown.
                        if (it.isRegistered) {
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                            return@let
                        }

                        bindPhone(countryCode, phoneNumber, password)
                    }
                } else {
                    // "E_SMS_VERIFY" gets a fixed message, while any other failure code shows the
                    // server's own message text.
                    if (response.code == "E_SMS_VERIFY") {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_verify_failed)
                    } else {
                        ToastUtil2.showToast(applicationContext, response.message)
                    }
                }

            }
    }

    @SuppressLint("CheckResult")
    private fun bindPhone(countryCode: String, phoneNumber: String, password: String) {
        // Produces the same "<code>_<number>" form as smsPhone, for example "86_123".
        val countryNumberOrSiteCode = "%s_%s".format(countryCode, phoneNumber)
        AppgwRepository
            .bindAuth(countryNumberOrSiteCode, AuthType.PHONE, password, null, null, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                // Tells the caller the bind succeeded through RESULT_OK, then closes the screen.
                override fun onSuccess(o: Any?) {
                    ToastUtil2.showToast(applicationContext, "绑定成功")
                    setResult(Activity.RESULT_OK)
                    finishAfterTransition()
                }

                // Two known codes get their own messages. A null bean or any other code falls
                // through to the generic bind-failed message.
                override fun onFail(bean: BaseResponse<Any?>?) {
                    when (bean?.code) {
                        "E_AUTH_MERGE_CONFLICTS" -> {
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_have_bound)
                        }

                        "E_USER_EXISTS" -> {
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                        }

                        else -> {
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_account_bind_failed)
                        }
                    }
                }

                // Exceptions in this request are swallowed here, so this class shows no toast for
                // them.
                override fun onException(e: Throwable) = Unit
            })
    }

    /**
     * Builds the label on the agreement checkbox from three parts in order: a black lead-in, then
     * two highlighted titles. The titles open the user agreement and the privacy policy in
     * BrowserActivity, using URLs taken from UrlConfig.
     */
    private fun initAgreement() {
        AgreementTextBuilder()
            .apply {
                add(ClickableText("已阅读并同意").color(Color.parseColor("#000000")))

                add(
                    ClickableText("《用户注册协议》")
                        .color(Color.parseColor("#FF296C"))
                        .onClick(listener = ::openUserAgreement)
                )

                add(
                    ClickableText("《用户隐私协议》")
                        .color(Color.parseColor("#FF296C"))
                        .onClick(listener = ::openPrivacyPolicy)
                )
            }
            .into(viewBinding.cbConfirm)
    }

    private fun openUserAgreement() {
        BrowserActivity.launcher.launch(this, BrowserActivity.Params(UrlConfig.userAgreementUrl()))
    }

    private fun openPrivacyPolicy() {
        BrowserActivity.launcher.launch(this, BrowserActivity.Params(UrlConfig.privacyPolicyUrl()))
    }
}
