/*
 * Drives a phone sign-up screen in two network steps. The first asks for a captcha for the chosen
 * country code and number, and the second checks that captcha and leads to account creation with
 * the typed password. onCreated must set the layout before anything else, since every field and
 * listener is reached through findViewById on it. The get-captcha button calls
 * handleGetCaptchaClick, which validates the input and calls requestCaptcha; on success that
 * stores smsId and smsPhone. The register button calls handleRegisterClick, which validates again,
 * requires smsId and smsPhone to match the current input, and then calls the five-argument
 * registerAccount.
 */
package com.valvivio.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.prirara.renrovia.R
import com.brivatix.network.bean.CaptchaEntity
import com.brivatix.network.bean.VerifyCaptchaEntity
import com.renrovia.network.repository.enums.AuthType
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.PhoneAuthType
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.CaptchaCountDownView
import com.brivatix.ui.view.SpannableTextView
import com.hbb20.CountryCodePicker
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.view_new.CheckableImageButton
import app.common.StringUtils
import app.network.BaseObserver
import app.repository.UserRepository
import app.statusbar.StatusBarUtil
import app.ui.feedback.ShakeFeedback

class FuRongRegisterActivity : FuRongBaseLoginActivity() {
    companion object {
        /**
         * Opens the screen from the given activity; a null activity means nothing is started.
         */
        fun start(activity: AppCompatActivity?) {
            activity?.startActivity(Intent(activity, FuRongRegisterActivity::class.java))
        }
    }

    /**
     * Shakes an invalid input field as feedback; it is built once from the application instance
     * and reused for every failed check.
     */
    private val shakeHelper = ShakeFeedback(YZBApplication.getInstance())
    /**
     * Id returned with a successful captcha request, later sent with the typed code for
     * verification; null until a request for an unregistered number succeeds.
     */
    private var smsId: String? = null
    // The country code and number, "<code>_<number>", that the code of smsId was sent to
    private var smsPhone: String? = null

    /**
     * Reads the et_captcha field, whatever its name; handleRegisterClick passes this value on as
     * the captcha code. Each of these getters looks up its view on every access and yields null if
     * the view or its text is missing.
     */
    private val defaultBirthday: String?
        get() = findViewById<AppCompatEditText>(R.id.et_captcha)?.text?.toString()
    private val password: String?
        get() = findViewById<AppCompatEditText>(R.id.et_password)?.text?.toString()
    private val phoneNumber: String?
        get() = findViewById<AppCompatEditText>(R.id.et_phone_number)?.text?.toString()
    /**
     * Dialing code from the picker; handleGetCaptchaClick and handleRegisterClick both refuse a
     * null or empty value.
     */
    private val countryCode: String?
        get() = findViewById<CountryCodePicker>(R.id.ccp)?.selectedCountryCode

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        // Must come before any findViewById below, which would otherwise find nothing and leave
        // every listener unset.
        setContentView(com.prirara.renrovia.R.layout.activity_register_furong)
        StatusBarUtil.setDarkStatusBar(this)

        findViewById<AppCompatImageButton>(R.id.ib_close)?.setOnClickListener { finishAfterTransition() }
        findViewById<AppCompatTextView>(R.id.tv_welcome_tip)?.text =
            String.format("", getString(com.wang.avi.R.string.app_name))
        initAgreement()
        findViewById<CaptchaCountDownView>(R.id.btn_get_captcha)?.setOnGetCaptchaClickListener {
            handleGetCaptchaClick()
        }
        findViewById<AppCompatButton>(R.id.btn_register)?.setOnClickListener { handleRegisterClick() }
        // Only onTextChanged does work: it keeps the clear icon in step with whether the number
        // field holds any text.
        findViewById<AppCompatEditText>(R.id.et_phone_number)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<AppCompatImageView>(R.id.phone_number_clean)?.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Clearing through setText also fires the watcher above, which then hides this icon.
        findViewById<AppCompatImageView>(R.id.phone_number_clean)?.setOnClickListener {
            findViewById<AppCompatEditText>(R.id.et_phone_number)?.setText("")
        }
        // Toggles password visibility and keeps the cursor at the end of the input
        findViewById<CheckableImageButton>(R.id.register_password_toggle)?.setOnClickListener {
            // Flips the toggle first, so the transformation below follows the new state: checked
            // shows the password as plain text, unchecked masks it.
            findViewById<CheckableImageButton>(R.id.register_password_toggle)?.isChecked =
                !findViewById<CheckableImageButton>(R.id.register_password_toggle)!!.isChecked
            findViewById<AppCompatEditText>(R.id.et_password)?.transformationMethod =
                if (findViewById<CheckableImageButton>(R.id.register_password_toggle)!!.isChecked) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
            findViewById<AppCompatEditText>(R.id.et_password)?.setSelection(findViewById<AppCompatEditText>(R.id.et_password)?.text?.length ?: 0)
        }
    }

    private fun initAgreement() {
        // The view is registered as a lifecycle observer of this activity; the !! throws if the
        // layout lacks spannable_text_view.
        lifecycle.addObserver(findViewById<SpannableTextView>(R.id.spannable_text_view)!!)
        // Builds the agreement line from three segments in order: one grey, then two pink
        // clickable ones that open the registration agreement and the privacy policy. rebuildText
        // is called once, after all three are added.
        findViewById<SpannableTextView>(R.id.spannable_text_view)?.run {
            addText("登录即代表同意", Color.parseColor("#666666"))
            addText("《用户注册协议》", Color.parseColor("#FF296C")) {
                showRegisterAgreement()
            }
            addText("《用户隐私协议》", Color.parseColor("#FF296C")) {
                showPrivacyPolicy()
            }
            rebuildText()
        }
    }

    private fun handleGetCaptchaClick() {
        // The checks run in order, and the first failure shows a prompt and returns, so no request
        // is sent for an empty country code or a number that isMobileMatch rejects.
        val countryCode = this@FuRongRegisterActivity.countryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = this@FuRongRegisterActivity.phoneNumber
        if (!StringUtils.isMobileMatch(countryCode, phoneNumber)) {
            shakeHelper.shake(this.findViewById<AppCompatEditText>(R.id.et_phone_number)!!)
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "请输入正确的手机号")
            return
        }
        // phoneNumber is asserted non-null only after isMobileMatch has accepted it.
        requestCaptcha(countryCode, phoneNumber!!)
    }

    private fun handleRegisterClick() {
        // Validates in a fixed order: country code, phone number, the four-character code field,
        // password, then the captcha session. Each failed input shakes its own field, and only a
        // full pass reaches registerAccount.
        val countryCode = this@FuRongRegisterActivity.countryCode
        if (countryCode.isNullOrEmpty()) {
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "请选择国家或地区")
            return
        }
        val phoneNumber = this@FuRongRegisterActivity.phoneNumber
        if (!StringUtils.isMobileMatch(countryCode, phoneNumber)) {
            shakeHelper.shake(this.findViewById<AppCompatEditText>(R.id.et_phone_number)!!)
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "请输入正确的手机号")
            return
        }
        val birthDay = this@FuRongRegisterActivity.defaultBirthday
        if (!StringUtils.isFourChars(birthDay)) {
            shakeHelper.shake(this.findViewById<AppCompatEditText>(R.id.et_captcha)!!)
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "")
            return
        }
        val password = this@FuRongRegisterActivity.password
        if (!StringUtils.isValidPassword(password)) {
            shakeHelper.shake(this.findViewById<AppCompatEditText>(R.id.et_password)!!)
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "")
            return
        }
        // Blocks registration unless a captcha was issued for exactly the current input. For
        // example, a code requested for country code 44 and number 123 leaves smsPhone as
        // "44_123". If the number is then edited to 124, "44_124" no longer matches and the user
        // must request a new code.
        if (smsId.isNullOrEmpty() || smsPhone != "${countryCode}_$phoneNumber") {
            ToastUtils.show(this@FuRongRegisterActivity.applicationContext, "")
            return
        }
        registerAccount(countryCode, phoneNumber!!, smsId!!, birthDay!!, password!!)
    }

    /**
     * Asks for a REGISTER-type captcha; the reply's code picks the outcome, and only "ok" with
     * isRegistered false changes any state.
     */
    private fun requestCaptcha(countryCode: String, phoneNumber: String) {
        UserRepository.getCaptcha(
            this@FuRongRegisterActivity.applicationContext, countryCode,
            phoneNumber, SMSType.REGISTER
        )
            .subscribe(object : BaseObserver<CaptchaEntity, Any>(this@FuRongRegisterActivity.applicationContext) {
                override fun handleFail(failData: FailResponse<Any>?) {
                    ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, failData?.message)
                }

                override fun handleData(data: BaseResponse<CaptchaEntity>) {
                    when (data.code) {
                        "ok" -> {
                            // Only an unregistered number stores smsId and smsPhone and starts the
                            // countdown. true reports the number as taken, and a null flag leaves
                            // the screen unchanged with no message.
                            when (data.data?.isRegistered) {
                                false -> {
                                    smsId = data.data?.smsId
                                    // Saved from the same country code and number sent in the
                                    // request, so handleRegisterClick can compare it with later
                                    // input.
                                    smsPhone = "${countryCode}_$phoneNumber"
                                    findViewById<CaptchaCountDownView>(R.id.btn_get_captcha)?.startCountDown()
                                }
                                true -> {
                                    ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_phone_registered)
                                }
                                null -> {}
                            }
                        }
                        "E_USER_EXISTS" -> ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_phone_registered)
                        "E_SMS_INTERVAL" -> ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_get_sms_duration_too_short)
                        "E_SMS_SERVICE" -> ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_server_exception_retry)
                        else -> ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, data.message)
                    }
                }

                // Covers errors thrown by the request rather than a server reply; the captcha
                // state is left as it was.
                override fun handleException(throwable: Throwable) {
                    ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, "")
                }
            })
    }

    // Verifies the SMS captcha, then signs in with the phone number and encoded password
    private fun registerAccount(countryCode: String, phoneNumber: String, smsId: String,
                                captchaCode: String, password: String) {
        // Unlike in requestCaptcha, this observer is also given appLoading.
        UserRepository.verifyCaptcha(
            this@FuRongRegisterActivity.applicationContext, smsId, captchaCode,
            AuthType.PHONE
        )
            .subscribe(object : BaseObserver<VerifyCaptchaEntity, Any>(this@FuRongRegisterActivity.applicationContext, appLoading) {
                override fun handleFail(failData: FailResponse<Any>?) {
                    ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, failData?.message)
                }

                override fun handleData(data: BaseResponse<VerifyCaptchaEntity>) {
                    when (data.code) {
                        "ok" -> {
                            // As with the captcha request, a null isRegistered ends the flow
                            // silently, and true only reports the number as registered.
                            when (data.data?.isRegistered) {
                                false -> {
                                    // Same "<code>_<number>" shape as smsPhone; for country code
                                    // 44 and number 123 it is "44_123".
                                    val deviceAuthCode = String.format("%s_%s", countryCode, phoneNumber)
                                    // The password is encoded through ShareUtils here, and only
                                    // the encoded form is passed to the next call.
                                    val encryptedPassword = ShareUtils.encodePassword(password)
                                    // The qualified six-argument call resolves to a different
                                    // registerAccount overload, not this one, so there is no
                                    // recursion. It receives the phone and password auth types,
                                    // two null values and the two values built above.
                                    this@FuRongRegisterActivity.registerAccount(
                                        AuthType.PHONE, PhoneAuthType.PASSWORD,
                                        null, null,
                                        deviceAuthCode, encryptedPassword
                                    )
                                }
                                true -> {
                                    ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_phone_registered)
                                }
                                null -> {}
                            }
                        }
                        "E_SMS_VERIFY" -> ToastUtils.showRes(this@FuRongRegisterActivity.applicationContext, com.prirara.renrovia.R.string.msg_verify_failed)
                        else -> ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, data.message)
                    }
                }

                // On a thrown error no registration call is made and smsId is kept, so the user
                // can try again with the same code.
                override fun handleException(throwable: Throwable) {
                    ToastUtils.showMessage(this@FuRongRegisterActivity.applicationContext, "")
                }
            })
    }
}
