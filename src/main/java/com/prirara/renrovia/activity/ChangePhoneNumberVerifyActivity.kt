/*
 * Verifies the user's current phone number by SMS code. The launching intent carries a phone value
 * and a display text joined by "_". The user requests a code, types it and confirms. sendSmsCode
 * asks AppgwRepository for a PHONE_BIND SMS and stores the returned smsId, and submitVerification
 * will not call verifySmsCode until that id is set. A successful verification returns RESULT_OK to
 * the caller and closes the screen. Both requests run on the io scheduler and deliver their
 * callbacks on the main thread, so the view updates inside them happen on the UI thread.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import repository.AppgwRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseCallback
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SMSEntity
import com.renrovia.network.bean.SMSVerifyEntity
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType
import com.prirara.renrovia.databinding.ActivityChangePhoneNumberVerifyBinding
import screen.ScreenAdapter
import s3.ViewShaker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ChangePhoneNumberVerifyActivity : XBaseActivity(), TextWatcher {

    companion object Launcher {
        /**
         * Packs both parts into the one extra that onCreate splits on "_", so callers must pass a
         * value like "a_b"; a value without "_" makes the activity close at once.
         */
        fun createIntent(context: Context?, phoneNumber: String?): Intent {
            return Intent(context, ChangePhoneNumberVerifyActivity::class.java)
                .putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
        }
    }

    private lateinit var mViewBinding: ActivityChangePhoneNumberVerifyBinding
    private var phoneNumber: String? = null
    private var phone: String? = null
    private var displayText: String? = null
    /**
     * Stays null until a send succeeds. Each later successful send replaces it with the newest id.
     */
    private var smsId: Int? = null
    private val keyboardHelper = ViewShaker(EVBaseNetworkClient.instanceLazy)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = ActivityChangePhoneNumberVerifyBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        ScreenAdapter.adapt(this)

        // The extra carries two parts joined by "_"; both must be present
        phoneNumber = intent.getStringExtra("EXTRA_PHONE_NUMBER")
        // Only the first two parts are used: "a_b_c" gives phone "a" and displayText "b", while
        // "a" alone leaves displayText null.
        phone = phoneNumber?.split("_")?.getOrNull(0)
        displayText = phoneNumber?.split("_")?.getOrNull(1)

        // The early return skips wiring the listeners below on an activity that is already
        // finishing.
        if (phone.isNullOrEmpty() || displayText.isNullOrEmpty()) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "无效的手机号")
            finishAfterTransition()
            return
        }

        mViewBinding.toolBar.setOnLeftButtonClickListener { finishAfterTransition() }

        mViewBinding.phoneNumberText.text = displayText

        mViewBinding.captchaEditText.addTextChangedListener(this)

        // The request reuses the values parsed once above instead of re-reading the extra.
        mViewBinding.captchaButton.setOnGetCaptchaClickListener {
            sendSmsCode(phone, displayText)
        }

        mViewBinding.qaText.setOnClickListener {
            val params = BrowserActivity.Params("file:///android_asset/html/shensushuoming.html")
            params.title = "申诉说明"
            BrowserActivity.open(this@ChangePhoneNumberVerifyActivity, params)
        }

        mViewBinding.confirmButton.setOnClickListener {
            submitVerification()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the activity as watcher so the edit text stops calling back into a destroyed
        // activity.
        mViewBinding.captchaEditText.removeTextChangedListener(this)
    }

    private fun getCaptchaText(): String? {
        return mViewBinding.captchaEditText.text?.toString()
    }

    /**
     * Each outcome has its own branch. onError shows a generic toast, and onSuccess keeps the id
     * and starts the button countdown. onResponse picks a toast by response code: two known codes
     * get fixed messages, and any other code shows the server's message.
     */
    private fun sendSmsCode(phone: String?, displayText: String?) {
        AppgwRepository.sendSms(phone, displayText, SMSType.PHONE_BIND)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<SMSEntity>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(this@ChangePhoneNumberVerifyActivity.applicationContext, "请求异常，请稍后重试。")
                }

                override fun onSuccess(entity: SMSEntity?) {
                    smsId = entity?.smsId
                    // The countdown starts only after a success, so a failed request leaves the
                    // button usable for another try.
                    mViewBinding.captchaButton.startCountDown()
                }

                override fun onResponse(response: BaseResponse<SMSEntity>?) {
                    when (response?.code) {
                        "E_SMS_INTERVAL" -> {
                            ToastUtil2.show(
                                this@ChangePhoneNumberVerifyActivity.applicationContext,
                                "获取短信频繁，请稍候再试"
                            )
                        }
                        "E_SMS_SERVICE" -> {
                            ToastUtil2.show(
                                this@ChangePhoneNumberVerifyActivity.applicationContext,
                                "服务器异常，请稍候重试"
                            )
                        }
                        else -> {
                            ToastUtil2.show(
                                this@ChangePhoneNumberVerifyActivity.applicationContext,
                                response?.message
                            )
                        }
                    }
                }
            })
    }

    /**
     * The checks run in a fixed order. First the typed code is checked, which shakes the field and
     * asks for a 4-digit code. Then the SMS id is checked, so a well-formed code still cannot be
     * sent before a code has been requested.
     */
    private fun submitVerification() {
        ChatListHelper.applyWindowInsets(mViewBinding.root)

        val verifyCode = getCaptchaText()
        if (!NumberUtils.isValidCode(verifyCode)) {
            keyboardHelper.shake(mViewBinding.captchaEditText)
            ToastUtil2.show(applicationContext, "请输入4位短信验证码")
            return
        }

        if (smsId == null) {
            ToastUtil2.show(applicationContext, "请先获取验证码")
            return
        }

        // smsId is a mutable property, so Kotlin cannot smart-cast it after the null check above,
        // hence the assertion.
        verifySmsCode(smsId!!, verifyCode!!)
    }

    private fun verifySmsCode(smsId: Int, verifyCode: String) {
        AppgwRepository.verifySms(smsId, verifyCode, SMSVerifyAuthType.PHONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<SMSVerifyEntity>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(this@ChangePhoneNumberVerifyActivity.applicationContext, "验证失败,请检查您的验证码")
                }

                // Only this path reports RESULT_OK. Errors and rejected codes keep the screen open
                // for another attempt.
                override fun onSuccess(entity: SMSVerifyEntity?) {
                    setResult(Activity.RESULT_OK)
                    finishAfterTransition()
                }

                override fun onResponse(response: BaseResponse<SMSVerifyEntity>?) {
                    // A wrong code gets a fixed message, and any other code shows the server's
                    // text.
                    if (response?.code == "E_SMS_VERIFY") {
                        ToastUtil2.show(this@ChangePhoneNumberVerifyActivity.applicationContext, "验证码不正确")
                    } else {
                        ToastUtil2.show(this@ChangePhoneNumberVerifyActivity.applicationContext, response?.message)
                    }
                }
            })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only emptiness is checked here: typing "12" enables the button, and submitVerification
        // then rejects it.
        mViewBinding.confirmButton.isEnabled = !s?.toString().isNullOrEmpty()
    }
}
