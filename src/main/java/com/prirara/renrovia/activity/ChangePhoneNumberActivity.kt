/*
 * Lets the user replace their phone number through three chained server calls: request an SMS
 * code, verify it, then change the number. The captcha button checks the country code and number,
 * then calls sendSMS; an "ok" reply for an unregistered number stores smsId and starts the
 * countdown. The confirm button repeats those checks, validates the typed code and requires the
 * stored smsId before calling verifySMS, and a passing verification leads to bindPhone. On
 * success, the cached user's phone auth entry is rewritten, saved, and the screen closes with
 * RESULT_OK. Every request runs on the io scheduler and delivers results on the main thread, so
 * toasts and views are touched there.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserAuthEntity
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityChangePhoneNumberBinding

import io.reactivex.rxkotlin.subscribeBy

import s3.ViewShaker
import screen.ScreenAdapter
import repository.AppgwRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class ChangePhoneNumberActivity : XBaseActivity() {

    companion object {

        /**
         * Builds an intent with no extras, because the screen reads all its input from its own
         * views.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangePhoneNumberActivity::class.java)
        }
    }

    private lateinit var mViewBinding: ActivityChangePhoneNumberBinding

    /**
     * Set only by an "ok" sendSMS reply for an unregistered number. Until then it is null, and
     * submit refuses to verify. It is never cleared, so a later submit reuses the last id.
     */
    private var smsId: Int? = null

    /**
     * Shared by both validation paths to shake whichever input failed.
     */
    private val inputShaker = ViewShaker(EVBaseNetworkClient.instanceLazy)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityChangePhoneNumberBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        mViewBinding.apply {
            closeButton.setOnClickListener { finishAfterTransition() }
            captchaButton.setOnGetCaptchaClickListener {
                validateAndRequestCaptcha()
            }
            confirmButton.setOnClickListener {
                submit()
            }
        }
    }

    /**
     * Runs the same country and phone checks as submit but skips the captcha check. Each failure
     * shows a toast and returns before any network call.
     */
    private fun validateAndRequestCaptcha() {

        val countryCode = getCountryCode()
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }

        val phoneNumber = getPhoneNumber()
        // Phone validity depends on the selected country, which is why the country is checked
        // first.
        if (!NumberUtils.isValidPhoneNumber(countryCode, phoneNumber)) {
            inputShaker.shake(mViewBinding.phoneEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }

        requestCaptcha(countryCode, phoneNumber)
    }

    private fun requestCaptcha(countryCode: String, phoneNumber: String) {
        // onComplete is empty, so all handling happens in the trailing onNext lambda. onError only
        // logs and shows a generic retry toast.
        AppgwRepository.sendSMS(
            countryCode, phoneNumber, SMSType.PHONE_BIND
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
            }, onComplete = {}) {
                // On "ok" with null data, nothing happens and no toast is shown.
                when (val code = it.code) {
                    "ok" -> {
                        it.data?.apply {
                            // A registered number gets no countdown, and any smsId from an earlier
                            // request is left as it was.
                            if (isRegistered) {
                                ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                            } else {
                                // Inside apply, a bare smsId refers to the response data, so the
                                // labelled receiver is needed to write the activity's field.
                                this@ChangePhoneNumberActivity.smsId = smsId
                                mViewBinding.captchaButton.startCountDown()
                            }
                        }
                    }
                    "E_SMS_INTERVAL" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_get_sms_duration_too_short)
                    }
                    "E_SMS_SERVICE" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_server_exception_retry)
                    }
                    "E_USER_EXISTS" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                    }
                    else -> {
                        // Any unlisted code falls back to showing the server's own message.
                        ToastUtil2.showToast(applicationContext, it.message)
                    }
                }
            }
    }

    private fun getPhoneNumber(): String {
        return mViewBinding.phoneEditText.getInputText()
    }

    private fun getCountryCode(): String? {
        return mViewBinding.countryCodePicker.selectedCountryCode
    }

    private fun getCaptchaText(): String? {
        return mViewBinding.captchaEditText.text?.toString()
    }

    /**
     * The keyboard is hidden first, then checks run in the order country, phone, captcha, smsId.
     * The first failing check stops submission.
     */
    private fun submit() {
        ChatListHelper.hideKeyboard(mViewBinding.root)
        val countryCode = getCountryCode()
        if (countryCode.isNullOrEmpty()) {
            ToastUtil2.showToast(applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = getPhoneNumber()
        if (!NumberUtils.isValidPhoneNumber(countryCode, phoneNumber)) {
            inputShaker.shake(mViewBinding.phoneEditText)
            ToastUtil2.showToast(applicationContext, "请输入正确的手机号")
            return
        }
        val captchaText = getCaptchaText()
        if (!NumberUtils.isValidCaptcha(captchaText)) {
            inputShaker.shakeEditText(mViewBinding.captchaEditText)
            ToastUtil2.showToast(applicationContext, "请输入4位短信验证码")
            return
        }

        if (smsId == null) {
            ToastUtil2.showToast(applicationContext, "请先获取验证码")
            return
        }

        // smsId was checked non-null just above. captchaText!! relies on isValidCaptcha having
        // rejected null.
        verifySmsCode(countryCode, phoneNumber, smsId!!, captchaText!!)
    }

    /**
     * Only smsId and captchaText go to verifySMS. The country code and number are carried along
     * solely for bindPhone.
     */
    private fun verifySmsCode(
        countryCode: String, phoneNumber: String, smsId: Int, captchaText: String
    ) {
        AppgwRepository.verifySMS(
            smsId, captchaText, SMSVerifyAuthType.PHONE
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                ToastUtil2.showToast(applicationContext, "请求异常，请稍后重试。")
            }, onComplete = {}) {
                when (val code = it.code) {
                    "ok" -> {
                        it.data?.apply {
                            // Registration is checked again at verification time, so a number that
                            // became registered after the code was sent is still refused.
                            if (isRegistered) {
                                ToastUtil2.showToastRes(applicationContext, R.string.msg_phone_registered)
                            } else {
                                bindPhone(countryCode = countryCode, phoneNumber = phoneNumber)
                            }
                        }
                    }
                    "E_SMS_VERIFY" -> {
                        ToastUtil2.showToastRes(applicationContext, R.string.msg_verify_failed)
                    }
                    else -> {
                        ToastUtil2.showToast(applicationContext, it.message)
                    }
                }
            }
    }

    /**
     * Uses ResponseObserver rather than subscribeBy. Server failure codes arrive in onFailure,
     * separate from transport errors in onError.
     */
    private fun bindPhone(countryCode: String, phoneNumber: String) {
        AppgwRepository.changePhoneNumber(
            countryCode, phoneNumber
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFailure(response: FailResponse<Any>?) {
                    // A null response matches no code and falls to the generic failure toast.
                    when (response?.code) {
                        "E_AUTH_MERGE_CONFLICTS" -> {
                            ToastUtil2.showToast(
                                applicationContext,
                                "该手机号已被其它帐绑定,请使用未绑定过的手机号"
                            )
                        }
                        "E_AUTH_EXISTS" -> {
                            ToastUtil2.showToast(applicationContext, "手机号已注册")
                        }
                        else -> {
                            ToastUtil2.showToast(applicationContext, "更换手机号失败")
                        }
                    }
                }

                override fun onSuccess(t: Any?) {
                    ToastUtil2.showToast(applicationContext, "更换手机号成功")
                    // Update the cached phone auth entry, or add one if missing
                    val userInfoBean = AppLocalConfig.getCurrentUserInfo()
                    val userAuthList = userInfoBean?.auth
                    // Builds the token as countryCode_phoneNumber. For example, "1" and "5550100"
                    // give "1_5550100".
                    val phoneAuthStr = String.format("%s_%s", countryCode, phoneNumber)
                    // Only the first entry of type "phone" is updated if several exist.
                    val authPhone = userAuthList?.firstOrNull { "phone" == it.type }
                    if (authPhone != null) {
                        authPhone.token = phoneAuthStr
                    } else {
                        val newAuthPhone =
                            UserAuthEntity().apply {
                                type = "phone"
                                token = phoneAuthStr
                            }
                        // If the cached auth list is null, the add is skipped and the saved info
                        // gets no phone entry.
                        userAuthList?.add(newAuthPhone)
                    }
                    userInfoBean?.auth = userAuthList
                    AppLocalConfig.saveUserInfo(userInfoBean)
                    // Only this path sets a result. Leaving through the close button keeps the
                    // default RESULT_CANCELED.
                    setResult(RESULT_OK)
                    finishAfterTransition()
                }

                // The screen stays open, so the user can confirm again.
                override fun onError(e: Throwable) {
                    ToastUtil2.showToast(applicationContext, "更换手机号异常，请稍后重试。")
                }

            })
    }

}
