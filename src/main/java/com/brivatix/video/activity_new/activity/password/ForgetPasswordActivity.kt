/*
 * Resets the signed-in user's password through a verification code sent by SMS to the phone number
 * in the user's "phone" auth entry. onStart fills countryCode and phone from the current user
 * info. The send button calls requestSmsCode, which stores smsId and starts the countdown. The
 * confirm button runs validateAndSubmit, then verifySmsCode with that smsId, then
 * submitResetPassword, which on success marks the reset in UserCache and finishes with RESULT_OK.
 * Each network call runs on the io scheduler and handles its result on the main thread.
 */
package com.brivatix.video.activity_new.activity.password

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.legacy.widget.Space

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.video.activity_new.base.BaseInjectActivity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.view.TimeButton
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SMSEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.UserCache
import com.renrovia.network.repository.enums.SMSType
import com.renrovia.network.repository.enums.SMSVerifyAuthType

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.regex.Pattern

import repository.AppgwRepository
import phone.PhoneUtils
import com.prirara.renrovia.R

import org.greenrobot.eventbus.ThreadMode

import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
/**
 * @ClassName ForgetPasswordActivity
 * @Description 忘记密码
 */
class ForgetPasswordActivity : BaseInjectActivity(), View.OnClickListener{

    /**
     * Id returned by a successful code request and sent by verifySmsCode. It stays 0 until a send
     * succeeds, and is 0 again if the response has no data.
     */
    private var smsId = 0
    /**
     * View fields are left null until initViews binds them, so every use goes through a safe call.
     */
    @JvmField var statusBarSpace: Space? = null
    @JvmField var titleView: TextView? = null
    @JvmField var countryCodeView: TextView? = null
    @JvmField var phoneView: TextView? = null
    @JvmField var codeInput: EditText? = null
    @JvmField var newPasswordInput: EditText? = null
    @JvmField var showPasswordIcon: ImageView? = null
    @JvmField var confirmPasswordInput: EditText? = null
    @JvmField var showConfirmPasswordIcon: ImageView? = null
    @JvmField var sendCodeButton: TimeButton? = null
    @JvmField var confirmButton: Button? = null
    /**
     * Country code and number filled in onStart from the user's auth entry. phone is read again
     * from phoneView on each send, and both values are sent by requestSmsCode and
     * submitResetPassword.
     */
    private var countryCode: String? = null
    private var phone: String? = null

    /**
     * Both flags start false, matching the masked inputs; each toggle in onClick flips its flag
     * together with the icon and the transformation method.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false

    override fun getLayoutId() = R.layout.activity_forget_password

    override fun initViews() {
        statusBarSpace = findViewById(R.id.v_status_space)
        titleView = findViewById(R.id.tv_common_title)
        countryCodeView = findViewById(R.id.country_code)
        phoneView = findViewById(R.id.phone_contacts_tv)
        codeInput = findViewById(R.id.verification_et)
        newPasswordInput = findViewById(R.id.et_input_new)
        showPasswordIcon = findViewById(R.id.show_password_iv)
        showPasswordIcon?.setOnClickListener(this)
        confirmPasswordInput = findViewById(R.id.et_input_agagin)
        showConfirmPasswordIcon = findViewById(R.id.show_confirm_password_iv)
        showConfirmPasswordIcon?.setOnClickListener(this)
        sendCodeButton = findViewById(R.id.new_time_btn)
        sendCodeButton?.setOnClickListener(this)
        confirmButton = findViewById(R.id.confirm_btn)
        confirmButton?.setOnClickListener(this)
        findViewById<View>(R.id.iv_common_back)?.setOnClickListener(this)
        setStatusHeight(statusBarSpace)
        // Registers this activity for the @Subscribe handler below.
        registerEventBus()
        titleView?.setText(R.string.reset_password)
        // One watcher is shared by the three inputs, so an edit in any of them re-checks all three
        // and enables or disables the confirm button.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                confirmButton?.isEnabled = canSubmitInput()
            }
        }
        codeInput?.addTextChangedListener(textWatcher)
        newPasswordInput?.addTextChangedListener(textWatcher)
        confirmPasswordInput?.addTextChangedListener(textWatcher)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(eventBusMessage: EventBusMessage?) {
        if (isFinishing || eventBusMessage == null) return
        when(eventBusMessage.getWhat()) {
            else -> {

            }
        }
    }

    override fun initData2() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.new_time_btn -> {
                // The number is taken from the label at send time and trimmed of spaces and
                // control characters; countryCode is not re-read here.
                phone = phoneView?.text.toString().trim { it <= ' ' }
                requestSmsCode()
            }
            R.id.confirm_btn -> {
                validateAndSubmit()
            }
            R.id.iv_common_back -> {
                finish()
            }
            // Hidden shows icon_close_psd with the password method, and visible shows
            // icon_show_psd with the plain method.
            R.id.show_password_iv -> {
                if (passwordVisible){
                    showPasswordIcon?.setImageResource(R.drawable.icon_close_psd)
                    passwordVisible = false
                    newPasswordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
                    // Replacing the transformation method re-sets the text, so the cursor is put
                    // back at the end of what was typed.
                    newPasswordInput?.setSelection(newPasswordInput?.text.toString().length)
                }else{
                    showPasswordIcon?.setImageResource(R.drawable.icon_show_psd)
                    passwordVisible = true
                    newPasswordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    newPasswordInput?.setSelection(newPasswordInput?.text.toString().length)
                }
            }
            R.id.show_confirm_password_iv -> {
                if (confirmPasswordVisible){
                    showConfirmPasswordIcon?.setImageResource(R.drawable.icon_close_psd)
                    confirmPasswordVisible = false
                    confirmPasswordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
                    confirmPasswordInput?.setSelection(confirmPasswordInput?.text.toString().length)
                }else{
                    showConfirmPasswordIcon?.setImageResource(R.drawable.icon_show_psd)
                    confirmPasswordVisible = true
                    confirmPasswordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    confirmPasswordInput?.setSelection(confirmPasswordInput?.text.toString().length)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the labels and the number fields are refreshed from the current
        // user info each time the screen returns.
        applyUserAuths(AppLocalConfig.getCurrentUserInfo())
    }

    private fun applyUserAuths(userInfo: UserInfoEntity?) {
        if (null == userInfo) return
        // Only entries whose type is "phone" change anything; with several such entries, the last
        // one applied wins.
        userInfo.auth?.forEach {
            applyAuthToken(it.type, it.token)
        }
    }

    private fun applyAuthToken(typeStr: String?, token: String?) {
        if (typeStr == "phone") {
            if (!TextUtils.isEmpty(token)) {
                // The bare assertion only smart-casts token to non-null for splitPhone; the
                // isEmpty check above means it cannot throw.
                token!!
                val params = PhoneUtils.splitPhone(token)
                // With two or more parts, the first is the country code and the second the number.
                // Otherwise both fields take the whole token and the labels are left unchanged.
                countryCode = if (params.size > 1) params[0] else token
                phone = if (params.size > 1) params[1] else token
                if (!TextUtils.isEmpty(phone) && params.size >= 2) {
                    // The country code label is shown with a leading "+".
                    countryCodeView?.text = "+${params[0]}"
                    phoneView?.text = params[1]
                }
            }
        }
    }

    private fun requestSmsCode() {
        AppgwRepository.sendSMSCode(countryCode, phone, SMSType.FORGET_PASSWORD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<SMSEntity>> {
                    override fun onNext(objectBaseResponse: BaseResponse<SMSEntity>) {
                        if (objectBaseResponse.isSuccess) {
                            if (!isFinishing) {
                                // smsId is stored only while the activity is still open, together
                                // with the toast and the countdown.
                                smsId = objectBaseResponse.data?.smsId ?: 0
                                // Masks the middle of the number, for example "13812345678" is
                                // shown as "138****5678". A number shorter than seven characters
                                // is shown as it is.
                                ToastUtil2.showToast(applicationContext, resources.getString(R.string.verify_code_send) + (if ((phone?.length ?: 0) >= 7) phone?.substring(0, 3) + "****" + phone?.substring(7) else phone))
                                sendCodeButton?.startCountdown()
                            }
                        } else {
                            // A null code shows nothing, three known codes map to local messages,
                            // and any other code shows the server's own message.
                            when(objectBaseResponse.code) {
                                null -> {}
                                "E_SMS_SERVICE" -> ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, getString(R.string.msg_server_exception_retry))
                                "E_USER_NOT_EXISTS" -> ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, getString(R.string.msg_phone_not_registered))
                                "E_SMS_INTERVAL" -> ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, getString(R.string.msg_get_sms_duration_too_short))
                                else -> ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, objectBaseResponse.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!isFinishing) {
                            // On a failed request the countdown is stopped and the button text
                            // reset so another code can be requested.
                            sendCodeButton?.stopCountdown()
                            sendCodeButton?.setText(R.string.get_verification)
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(disposable: Disposable) {
                    }
                })
    }

    private fun verifySmsCode() {
        // Sends the stored smsId with the trimmed typed code. If no code was sent in this session,
        // smsId is still 0.
        AppgwRepository.verifySMSCode(smsId, codeInput?.text.toString().trim { it <= ' ' }, SMSVerifyAuthType.PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (it.isSuccess) {
                                if (!isFinishing) {
                                    // The reset is chained here, so the new password is submitted
                                    // only after the code is accepted.
                                    submitResetPassword()
                                }
                            } else {
                                ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, getString(R.string.msg_verify_failed))
                            }
                        },
                        onError = {
                            it.printStackTrace()
                            ToastUtil2.showToast(EVBaseNetworkClient.instanceLazy, "校验异常，请稍后重试。")
                        }
                )
    }

    private fun canSubmitInput(): Boolean {
        // The button is enabled only when the code and both passwords are non-empty after
        // trimming; this checks presence only, and the content rules are in validateAndSubmit.
        return !TextUtils.isEmpty(codeInput?.text.toString().trim { it <= ' ' })
                && !TextUtils.isEmpty(newPasswordInput?.text.toString().trim { it <= ' ' })
                && !TextUtils.isEmpty(confirmPasswordInput?.text.toString().trim { it <= ' ' })
    }

    private fun validateAndSubmit() {
        val newPassword = newPasswordInput?.text.toString().trim { it <= ' ' }
        val confirmPassword = confirmPasswordInput?.text.toString().trim { it <= ' ' }

        // The mismatch check comes first, so two different passwords report the mismatch message
        // rather than the format message.
        if (confirmPassword != newPassword) {
            ToastUtil2.showToastRes(applicationContext, R.string.msg_inconsistent_password)
            return
        }
        // The format check applies to the trimmed password, so "abc123" passes, while "abc12"
        // (five characters) and "abc 12" (inner space) both fail.
        if (!isPasswordValid(newPassword)) {
            ToastUtil2.showToastRes(applicationContext, R.string.msg_password_invalid)
            return
        }

        if(newPassword.length >= 6 && confirmPassword.length >= 6) {
                // Passing all checks leads only to code verification; the reset request is sent
                // from verifySmsCode's success branch.
                verifySmsCode()
        }else{
            ToastUtil2.showToastRes(applicationContext, R.string.msg_password_invalid)
        }
    }

    private fun submitResetPassword() {
        // The password is read again at submit time, so an edit made while verification ran is
        // what gets sent.
        val newPassword = newPasswordInput?.text.toString().trim { it <= ' ' }
        // The dialog is closed in onComplete or onError.
        showLoadingDialogById(R.string.loading_data, false, true)
        // The same countryCode and phone used for the code request identify the account being
        // reset.
        AppgwRepository.resetPassword(countryCode, phone, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            if (!isFinishing) {
                                dismissLoadingDialog()
                                ToastUtil2.showToast(applicationContext, getString(R.string.msg_network_bad_check_retry))
                            }
                        },
                        onComplete = {
                            if (!isFinishing) {
                                dismissLoadingDialog()
                            }
                        },
                        onNext = {
                            if (it.isSuccess) {
                                // The flag is stored even if the activity is already finishing;
                                // only the result and finish depend on the activity still being
                                // open.
                                UserCache.setPasswordReset(true)
                                if (!isFinishing) {
                                    // RESULT_OK tells the calling screen that the reset succeeded.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            } else {
                                if (!isFinishing) {
                                    // A rejected reset reuses the verification-failed message and
                                    // leaves the screen open so the user can retry.
                                    ToastUtil2.showToast(applicationContext, getString(R.string.msg_verify_failed))
                                }
                            }
                        })
    }

    /**
     * Pattern.matches requires the whole string to match: 6 to 20 ASCII letters or digits, and no
     * other characters.
     */
    private fun isPasswordValid(password: String) = Pattern.matches("[a-zA-Z\\d]{6,20}", password)
}
