/*
 * Runs a reset-password screen where the user picks a country code, enters a phone number, asks
 * for an SMS code, then submits that code with a new password. Asking for a code first has
 * logOffModel check the account. A pending cancellation opens a recovery dialog; otherwise
 * sendSmsCode requests the code and records smsId and smsPhone. Submitting checks the agreement
 * box and every input, then chains verifySmsCode and resetPassword, and closes the screen once the
 * reset succeeds. All three requests run on the io scheduler, report on the main thread and are
 * held in forgetPasswordRequests, which onDestroy clears.
 */
package com.brivatix.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import s3.ViewShaker
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.model.LogOffModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityFuRongForgetPasswordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.AppgwRepository
import screen.ScreenAdapter
import analytics.UMengTracker

open class FuRongForgetPasswordActivity : BaseLoginActivity() {

    companion object {
        /**
         * A null activity starts nothing; otherwise this screen is launched with an explicit
         * intent that carries no extras.
         */
        fun start(activity: AppCompatActivity?) {
            activity?.startActivity(Intent(activity, FuRongForgetPasswordActivity::class.java))
        }
    }

    private lateinit var viewBinding: ActivityFuRongForgetPasswordBinding
    /**
     * Stays null until a send succeeds for a registered number. Submitting is refused while it is
     * null, or while the number entered is not smsPhone. Later failed sends leave the last value
     * in place.
     */
    private var smsId: Int? = null
    /** The country code and number, "<code>_<number>", that the code of smsId was sent to. */
    private var smsPhone: String? = null
    /**
     * Used only to shake the phone or captcha field when its check fails.
     */
    private val inputErrorHelper = ViewShaker(EVBaseNetworkClient.getInstanceLazy())
    /**
     * Built on first use through ViewModelProvider scoped to this activity, so verifyAccount and
     * recoverAccount go through the same instance.
     */
    private val logOffModel: LogOffModel by lazy { ViewModelProvider(this)[LogOffModel::class.java] }
    /**
     * Holds every subscription made by sendSmsCode, verifySmsCode and resetPassword, so that one
     * clear in onDestroy disposes all of them.
     */
    private val forgetPasswordRequests = CompositeDisposable()

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending requests from delivering results that
        // would touch viewBinding or show toasts after the screen is gone; clear, unlike dispose,
        // leaves the container usable.
        forgetPasswordRequests.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before any listener fires, because the captchaText, password,
        // phoneNumber and countryCode getters all read through viewBinding.
        viewBinding = ActivityFuRongForgetPasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)

        // Sent on every onCreate, so a recreated activity records the event again.
        UMengTracker.onEvent(UMengEvent.UMENG_reset_Password)

        viewBinding.ibClose.setOnClickListener {
            finishAfterTransition()
        }

        viewBinding.captchaCountDownView.setOnGetCaptchaClickListener {
            prepareGetCaptcha()
        }

        viewBinding.btnConfirm.setOnClickListener {
            onSubmitClick()
        }

        initAgreement()
    }

    /**
     * Builds the checkbox label from a black prefix and two pink segments whose clicks call
     * openUserAgreement and openPrivacyAgreement. onSubmitClick refuses to continue until
     * cbConfirm is checked.
     */
    private fun initAgreement() {
        val atb = AgreementTextBuilder()
        atb.append(ClickableText("已阅读并同意").setColor(Color.parseColor("#000000")))
        atb.append(
            ClickableText("《用户注册协议》")
                .setColor(Color.parseColor("#FF296C"))
                .onClick { openUserAgreement() }
        )
        atb.append(
            ClickableText("《用户隐私协议》")
                .setColor(Color.parseColor("#FF296C"))
                .onClick { openPrivacyAgreement() }
        )
        atb.applyTo(viewBinding.cbConfirm)
    }

    /**
     * Trimmed here, so spaces typed around the code do not fail isValidCaptcha; password and
     * phoneNumber take whatever getInputText returns.
     */
    private val captchaText: String
        get() = viewBinding.etCaptcha.text.toString().trim()

    private val password: String
        get() {
            return viewBinding.passwordEditText.getInputText()
        }


    private val phoneNumber: String
        get() = viewBinding.cleanableEditText.getInputText()


    /**
     * Null or empty when no country is picked; both prepareGetCaptcha and onSubmitClick stop with
     * a toast in that case.
     */
    private val countryCode: String?
        get() = viewBinding.countryCodePicker.selectedCountryCode

    private fun prepareGetCaptcha() {
        // The getters re-read the views on each access. Copying into a local pins one value for
        // both the check and the request, and lets isNullOrEmpty smart-cast it to a non-null
        // String.
        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = phoneNumber
        if (!NumberUtils.isValidPhoneNumber(countryCode, phoneNumber)) {
            inputErrorHelper.shakeInput(viewBinding.cleanableEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }
        val logOffModel = logOffModel
        // When recoverable is true, only the recovery dialog is shown and no code is sent for that
        // number; sendSmsCode runs only on the false branch.
        logOffModel.verifyAccount(countryCode, phoneNumber, getLoadingDialog()) { recoverable, bean ->
            if (recoverable) {
                // If bean is null, String.format writes the text "null" in place of the ID.
                val msg = String.format("账号（ID：%s）已申请注销，7天内可撤销申请，过期则自动注销账号。", bean?.name)
                val dialog = CustomCenterDialog.Builder(supportFragmentManager)
                    .setMessage(msg)
                    .setFirstButton("我再想想") {
                        it.dismiss()
                    }
                    .setSecondButton("恢复账号") {
                        // Recovery is started before the dialog is dismissed, and it sends no SMS
                        // code afterwards.
                        recoverAccount(bean)
                        it.dismiss()
                    }
                    .build()
                dialog.showDialog()
            } else {
                sendSmsCode(countryCode, phoneNumber)
            }
        }
    }

    /**
     * On "ok" for a registered number, stores the returned smsId and the key
     * countryCode_phoneNumber, then starts the countdown. For example, code "1" and number
     * "5550100" give smsPhone "1_5550100". Every other branch shows a toast and leaves both fields
     * as they were.
     */
    private fun sendSmsCode(countryCode: String, phoneNumber: String) {
        AppgwRepository.sendSMS(countryCode, phoneNumber, SMSType.FORGET_PASSWORD)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
                },
                onComplete = {},
                onNext = {
                    when (it.code) {
                        "ok" -> {
                            // A missing data field returns from this lambda alone, with no toast
                            // and no change of state.
                            val bean = it.data ?: return@subscribeBy
                            if (bean.isRegistered) {
                                smsId = bean.smsId
                                smsPhone = "${countryCode}_$phoneNumber"
                                // The countdown starts only here; the failure branches below show
                                // a toast and nothing else.
                                viewBinding.captchaCountDownView.startCountDown()
                            } else {
                                ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_not_registered)
                            }
                        }

                        "E_SMS_SERVICE" -> {
                            // 请求失败
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_server_exception_retry)
                        }

                        "E_USER_NOT_EXISTS" -> {
                            // 此手机号码未注册
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_not_registered)
                        }

                        "E_SMS_INTERVAL" -> {
                            // 发送频繁
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_get_sms_duration_too_short)
                        }

                        else -> {
                            // Any other code shows the server's own message text.
                            ToastUtil2.showToast(applicationContext, it.message)
                        }
                    }
                }
            ).addTo(forgetPasswordRequests)
    }

    /**
     * The checks run in order: agreement box, country, phone, captcha, password, then the stored
     * SMS state. Only the first failure is reported, and nothing is sent until all pass.
     */
    private fun onSubmitClick() {
        ChatListHelper.hideKeyboard(viewBinding.root)
        // 用户协议
        if (!viewBinding.cbConfirm.isChecked) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }

        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = phoneNumber
        if (!NumberUtils.isValidPhoneNumber(countryCode, phoneNumber)) {
            inputErrorHelper.shakeInput(viewBinding.cleanableEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }
        val smsCode = captchaText
        if (!NumberUtils.isValidCaptcha(smsCode)) {
            inputErrorHelper.shakeEditText(viewBinding.etCaptcha)
            ToastUtil2.showToast(applicationContext, "请输入4位短信验证码")
            return
        }

        val password = password
        if (!NumberUtils.isValidPassword(password)) {
            ToastUtil2.showToast(applicationContext, "请输入合法密码")
            return
        }
        val smsId = smsId
        // If the code went to "1_5550100" and the user then edits the number to 5550101, the key
        // "1_5550101" no longer matches and the user is told to request a code first.
        if (smsId == null || smsPhone != "${countryCode}_$phoneNumber") {
            ToastUtil2.showToast(applicationContext, "请先获取验证码")
            return
        }

        // The phone and country passed on are the ones checked just now, which are the ones the
        // code was sent to.
        verifySmsCode(countryCode, phoneNumber, smsId, smsCode, password)
    }

    /**
     * Sends smsId and the typed code to the server. Only "ok" moves on to resetPassword, with the
     * same phone and password. smsId is not cleared on failure, so the user can correct the code
     * and submit again without a new send.
     */
    private fun verifySmsCode(countryCode: String, phoneNumber: String, smsId: Int, smsCode: String, password: String) {
        getLoadingDialog()
        AppgwRepository.verifySMS(smsId, smsCode, SMSVerifyAuthType.PHONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
                },
                onComplete = {},
                onNext = {
                    when (it.code) {
                        "ok" -> {
                            resetPassword(countryCode, phoneNumber, password)
                        }

                        "E_SMS_VERIFY" -> {
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_verify_failed)
                        }

                        else -> {
                            ToastUtil2.showToast(applicationContext, it.message)
                        }
                    }
                }
            ).addTo(forgetPasswordRequests)
    }

    /**
     * On "ok", shows a success toast and closes the screen. The result is read as nullable, so a
     * null item goes to the else branch with a null message.
     */
    private fun resetPassword(countryCode: String, phoneNumber: String, password: String) {
        AppgwRepository.resetPassword(countryCode, phoneNumber, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    ToastUtil2.showToast(applicationContext, "重置密码异常，请稍后重试。")
                },
                onComplete = {},
                onNext = {
                    when (it?.code) {
                        "ok" -> {
                            ToastUtil2.showToast(applicationContext, "密码重置成功")
                            finishAfterTransition()
                        }

                        "19305" -> {
                            // 该号码已注册
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                        }

                        "19306" -> {
                            // 注册失败
                            ToastUtil2.showToastRes(applicationContext, R.string.msg_registered_error)
                        }

                        else -> {
                            ToastUtil2.showToast(applicationContext, it?.message)
                        }
                    }
                }
            ).addTo(forgetPasswordRequests)
    }

    /**
     * Passes the account name, or null when entity is null, to logOffModel. Its callback only
     * shows a toast telling the user to log in again; this screen stays open and no code is sent.
     */
    private fun recoverAccount(entity: LoginEntity?) {
        logOffModel.recoverAccount(entity?.name, getLoadingDialog()) {
            ToastUtil2.showToast(
                EVBaseNetworkClient.getInstanceLazy(),
                "注销申请已撤销，请重新登录。"
            )
        }
    }
}
