/*
 * Confirms an account deletion request with an SMS code sent to the phone number bound to the
 * current user. On creation it reads that number from the locally stored user info and closes the
 * screen if none can be parsed; otherwise it shows the number and enables the code button. Tapping
 * that button requests a log-off SMS, and the returned id is kept in smsId. Submitting needs both
 * smsId and a non-blank typed code, which go to LogOffModel; its success callback logs the user
 * out and opens the login screen.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.CustomObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.flavor.activity.LoginActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.model.LogOffModel
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SMSEntity
import com.renrovia.network.repository.enums.SMSType
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityLogOffVerifyBinding

import screen.ScreenAdapter
import session.UserSession
import repository.AppgwRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class LogOffVerifyActivity: XBaseActivity(), TextWatcher {

    companion object Launcher {
        /**
         * Does nothing when context is null, so callers may pass a nullable context without
         * checking it.
         */
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, LogOffVerifyActivity::class.java))
            }
        }
    }

    private lateinit var mViewBinding: ActivityLogOffVerifyBinding

    /**
     * countryCode and phone are filled only by initPhoneInfo and are read when the code button is
     * tapped.
     */
    private var countryCode: String? = null
    private var phone: String? = null
    /**
     * Set by a successful SMS request; submitLogOff refuses to go on while it is null or empty.
     */
    private var smsId: String? = null

    /**
     * Lazy, so the ViewModel is only obtained when submitLogOff first needs it, after the activity
     * exists, rather than at construction.
     */
    private val logOffModel  by lazy { ViewModelProvider(this).get(LogOffModel::class.java) }

    private fun requestSmsCode(countryCode: String?, phone: String?) {
        AppgwRepository.sendSMS(countryCode, phone, SMSType.LOG_OFF).apply {
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<SMSEntity>(loadingDialog) {
                    override fun onFail(response: BaseResponse<SMSEntity>?) {
                        // Known server error codes map to string resources; any other code,
                        // including a null response, falls back to the server's message text.
                        when(response?.code) {
                            "E_USER_EXISTS" -> {
                                ToastUtil2.showToast(applicationContext, R.string.msg_phone_registered)
                            }
                            "E_SMS_SERVICE" -> {
                                ToastUtil2.showToast(applicationContext, R.string.msg_server_exception_retry)
                            }
                            "E_SMS_INTERVAL" -> {
                                ToastUtil2.showToast(applicationContext, R.string.msg_get_sms_duration_too_short)
                            }
                            else -> {
                                ToastUtil2.showMessage(applicationContext, response?.message)
                            }
                        }
                    }

                    override fun onException(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.showMessage(applicationContext,"请求异常，请稍后重试。")
                    }

                    override fun onSuccess(entity: SMSEntity?) {
                        smsId = entity?.smsId.toString()
                        // The countdown is started only here, on success, and never on failure or
                        // exception.
                        mViewBinding.captchaCountDownView.startCountDown()
                    }
                })
        }
    }

    private fun initPhoneInfo() {
        AppLocalConfig.getCurrentUserInfo()?.let {
            // Only the first auth entry of type "phone" is used. For example, token "44_700123"
            // gives countryCode "44", shown as "+44", and phone "700123". A token without "_"
            // leaves phone null and closes the screen, as does a missing entry or an empty token.
            it.auth?.firstOrNull { it.type == "phone" }?.token
                ?.takeIf { !it.isNullOrEmpty() }?.run {
                    // the phone auth token has the form "<countryCode>_<phone>"
                    countryCode = split("_").getOrNull(0)
                    phone = split("_").getOrNull(1)
                    if (!countryCode.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                        mViewBinding.countryCodeText.text = String.format("+%s", countryCode)
                        mViewBinding.phoneNumberText.text = NumberUtils.formatPhoneNumber(phone)
                        mViewBinding.captchaCountDownView.isEnabled = true
                    } else {
                        finishAfterTransition()
                    }
                } ?: finishAfterTransition()
        } ?: finishAfterTransition()
    }

    private fun submitLogOff() {
        // Checked first, so the user is told to request a code before the typed code is even read.
        if (smsId.isNullOrEmpty()) {
            ToastUtil2.showMessage(applicationContext, "请先获取验证码")
            return
        }
        // Trimmed, so a code made only of spaces is rejected here even though afterTextChanged
        // enabled the button for it.
        val code = mViewBinding.captchaEditText.text?.trim().toString()
        if (code.isEmpty()) {
            ToastUtil2.showMessage(applicationContext, "请输入验证码")
            return
        }
        logOffModel.applyAccountDestroy(smsId, code, loadingDialog) {
            // The phone is read before AppLocalConfig.logout() is called and is passed on to the
            // login screen.
            val phone = UserSession.getPhone()
            ToastUtil.show(
                EVBaseNetworkClient.instanceLazy,
                "账号注销申请成功"
            )
            AppLocalConfig.logout()
            LoginActivity.startWithLogOffName(
                this@LogOffVerifyActivity,
                phone
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays out the content as if the status bar were hidden, so it can draw behind it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityLogOffVerifyBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        // Runs before the listeners are attached; if it calls finishAfterTransition, the rest of
        // onCreate still runs.
        initPhoneInfo()
        mViewBinding.captchaCountDownView.setOnGetCaptchaClickListener {
            requestSmsCode(countryCode, phone)
        }
        mViewBinding.captchaEditText.addTextChangedListener(this)
        mViewBinding.verifyButton.setOnClickListener {
            submitLogOff()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.run {
            // Detaches this activity as the watcher so the field no longer calls back into it
            // after destruction.
            captchaEditText.removeTextChangedListener(this@LogOffVerifyActivity)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        // Enables verify for any non-empty text; the real checks happen in submitLogOff.
        mViewBinding.verifyButton.isEnabled = !s.isNullOrEmpty()
    }
}
