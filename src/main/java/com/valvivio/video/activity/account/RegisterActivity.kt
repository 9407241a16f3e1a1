/*
 * Runs one phone form in three modes picked from the launching intent: new registration, password
 * reset when the action is "action_reset_password", and phone binding when the account type is not
 * "phone". The send-code button calls requestSmsCode. Depending on the server's "registered" flag
 * and the mode, it starts the countdown and attaches the code watcher. Four typed characters
 * trigger verifyCodeAction. A passed check locks the phone field and gives the main button its
 * only click handler, submitPassword, which calls the reset API or hands the data to
 * UserInfoFirstActivity. phoneNumber, the smsId and smsPhone pair, and inviteCodeValid are shared
 * between these steps and the async callbacks.
 */
package com.valvivio.video.activity.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirara.renrovia.R.id
import com.keyboard.utils.KeyboardUtils
import com.prirara.renrovia.R
import com.valvivio.video.activity.TextActivity
import com.valvivio.video.activity.UserInfoFirstActivity
import com.valvivio.video.activity.list.CountryCodeListActivity
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.user.InviteCodeEntity
import com.valvivio.video.dialog.PrivateProtocolDialog
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.NetworkUtils
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.StringValidator
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UmengReporter
import com.valvivio.video.view.TimeButton

import app.net.ApiCallback
import app.net.ApiHelper
import app.net.ApiUrls
import lib.live.app.net.ResponseParser
import app.net.ToastUtil

/*
** 处理注册，重置密码，第三方登录绑定手机页相关内容
 */
class RegisterActivity : BaseActivity(), View.OnClickListener {
    private var mState: Int = 0
    private var isResetPassword = false
    private var phoneNumber = ""
    /**
     * smsId and smsPhone are set together in the send callback, and verifyCodeAction refuses to
     * verify unless both still match the current phone number.
     */
    private var smsId = ""; //验证码id
    private var smsPhone = "" //验证码发往的手机号
    private var verifyCode = "";//验证码
    private var passwordMode = 0 //收条验证码密码模式，普通注册为0， 重置密码为1
    /**
     * Read from the intent in onCreate, where an empty value becomes "phone". Any other value
     * switches the title to binding, is passed to verifySms and makes submitPassword take its last
     * branch.
     */
    private var accountType = "" //账号类型，默认为phone
    private lateinit var sendCodeButton: TimeButton //发送验证码按钮
    private lateinit var clearPhoneIv: ImageView
    private lateinit var clearPasswordIv: ImageView
    private lateinit var phoneEdit: EditText
    private lateinit var verifyCodeEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var registerButton: Button
    private lateinit var selectCountryTv: TextView
    private lateinit var selectCodeTv: TextView
    private lateinit var titleTv: TextView
    private var passwordVisible = false//密码是否可见
    /**
     * Keeps the code watcher from being attached again when the user requests a second code, which
     * would otherwise run verification twice per edit.
     */
    private var verifyCodeWatcherAdded = false

    // 邀请码是否有效
    private var inviteCodeValid = false
    private val TAG = RegisterActivity::class.java.simpleName
    /**
     * Written in onStop and read in onCreate, both through this activity's intent.
     */
    private val phoneExtraKey = "extra_key_phone_number"
    /**
     * Used as the tag of the clear icon. onClick clears the number only when the tag equals this
     * value, and the tag is set only in the watcher's generic non-empty branch, after which it
     * stays set.
     */
    private val requestCode = 1100//配合phoneEdit使用，标记可清除已输入号码
    private val clearTag = 1


    /**
     * Checks the number locally, then asks the server for a code using passwordMode. The callback
     * decides from the "registered" flag whether the mode fits. Registered numbers are expected
     * when resetting, and unregistered ones when registering. Only in those two cases do the
     * countdown and code watcher start.
     */
    private fun requestSmsCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(this@RegisterActivity, getString(R.string.msg_phone_number_empty))
            return
        }
        if (!StringValidator.isValidMobile(phoneNumber)) {
            ToastUtils.showToast(this@RegisterActivity, getString(R.string.msg_phone_number_invalid))
            return
        }
        showLoadingDialog("", false, true)
        // Captures the number now, so smsPhone records where the code went even if the field is
        // edited before the reply arrives.
        val sentTo = phoneNumber
        ApiHelper.getInstance(this).sendSmsCode(
            phoneNumber, passwordMode, object : ApiCallback<String>() {

                override fun onSuccess(result: String) {
                    if (!TextUtils.isEmpty(result)) {
                        smsId = ResponseParser.getString(result, "sms_id")
                        smsPhone = sentTo
                        //已注册
                        if (1 == ResponseParser.getInt(result, "registered")) {
                            if (isResetPassword) {
                                addVerifyCodeWatcher()
                                sendCodeButton!!.startCountdown()
                            } else {
                                ToastUtils.showToast(
                                    this@RegisterActivity,
                                    R.string.msg_phone_registered
                                )
                            }
                            //    未注册
                        } else if (ResponseParser.getInt(result, "registered") == 0) {
                            if (isResetPassword) {
                                ToastUtils.showToast(
                                    this@RegisterActivity,
                                    R.string.msg_phone_not_registered
                                )
                            } else {
                                sendCodeButton!!.startCountdown()
                                addVerifyCodeWatcher()
                            }
                        }
                    }
                    dismissLoadingDialog()
                }

                override fun onFailure(msg: String) {
                    ToastUtil.show(msg)
                    dismissLoadingDialog()
                    // A failed send stops the countdown and restores the button label, so a new
                    // request can be made at once.
                    sendCodeButton.stopCountdown()
                    sendCodeButton.setText(R.string.get_verification)
                }

                override
                fun onError(errorInfo: String) {
                    super.onError(errorInfo)
                    dismissLoadingDialog()
                    // The existence errors toast only when they contradict the mode. For example,
                    // E_USER_EXISTS while resetting is silent. Unknown codes only close the dialog
                    // after the base handling.
                    when (errorInfo) {
                        "E_SMS_INTERVAL" -> {
                            ToastUtils.showToast(
                                this@RegisterActivity,
                                R.string.msg_get_sms_duration_too_short
                            )
                        }

                        "E_SMS_SERVICE" -> {
                            ToastUtils.showToast(
                                this@RegisterActivity,
                                R.string.msg_server_exception_retry
                            )
                        }

                        "E_USER_EXISTS" -> {
                            if (!isResetPassword) {
                                ToastUtils.showToast(
                                    this@RegisterActivity,
                                    R.string.msg_phone_registered
                                )
                            }
                        }

                        "E_USER_NOT_EXISTS" -> {
                            if (isResetPassword) {
                                ToastUtils.showToast(
                                    this@RegisterActivity,
                                    R.string.msg_phone_not_registered
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called only after verifySms succeeds. It freezes the verified number in grey and is the only
     * place registerButton gets a click handler, so a password can be submitted only after
     * verification.
     */
    private fun disablePhoneInput() {
        clearPhoneIv.isEnabled = false
        phoneEdit.isEnabled = false
        phoneEdit.setTextColor(resources.getColor(R.color.color_9))
        registerButton!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    submitPassword()
                }
            })
    }

    /**
     * Verification fires automatically each time an edit leaves exactly four characters. Deleting
     * one and retyping it sends another request, while longer input never auto-verifies.
     */
    private fun addVerifyCodeWatcher() {
        if (verifyCodeWatcherAdded) return
        verifyCodeWatcherAdded = true
        verifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (verifyCodeEdit.text.length == 4) {
                    hideKeyboard(verifyCodeEdit, this@RegisterActivity)
                    verifyCodeAction()
                }
                updateButtonSelected()
            }

        })
    }

    /**
     * Selection is only the visual ready state: true when all three fields are non-empty, with no
     * validity check, and it does not enable or disable clicks.
     */
    private fun updateButtonSelected() {
        val isFillFinish = (verifyCodeEdit.text.toString().isNotEmpty()
                && phoneEdit.text.toString().isNotEmpty()
                && passwordEdit.text.toString().isNotEmpty())
        registerButton!!.isSelected = isFillFinish
    }

    //绑定手机号
    private fun setupBindPhoneTitle() {
        // Also hides the invite row, since submitPassword reads the invite code only in the
        // phone-registration branch.
        findViewById<TextView>(R.id.common_title_tv)!!.setText(R.string.title_bind_phone)
        findViewById<ImageView>(id.line_invite)!!.visibility=View.GONE
        findViewById<RelativeLayout>(id.rl_invite)!!.visibility=View.GONE
    }

    private fun setupResetPasswordView() {
        // Overrides the "register" title that initView sets, so it must run after initView, as
        // onCreate does.
        titleTv!!.text = getString(R.string.recovery_title)
        passwordEdit!!.hint = getString(R.string.msg_login_set_new_password)
    }

    private fun submitPassword() {
        val passwordCharSequence: CharSequence = passwordEdit!!.text.toString()
        // Trims characters at or below a space from both ends before every check. For example, "
        // abc12  " becomes "abc12", length 5, and is rejected by the length rule.
        val password = passwordCharSequence.toString().trim { it <= ' ' }
        // The three non-zero categories map to separate messages and are checked before the
        // length, so a short password with a bad character reports the character problem.
        val charType = StringValidator.classifyCharType(password)
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_password_empty)
        } else if (1 == charType) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_password_space)
        } else if (2 == charType) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_password_chinese)
        } else if (3 == charType) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_password_asterisk)
        } else if (password.length < 6) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_password_length)
        } else if (isResetPassword) {
            // Reset sends the phone number and new password through registerByPhone. On success
            // the fields are cleared and the screen closes; on failure it stays open with both
            // messages shown.
            UmengReporter.reportEvent("reset_password")
            ApiHelper.getInstance(this).registerByPhone(
                phoneNumber, password, object : ApiCallback<String>() {
                    override fun onSuccess(result: String) {
                        ToastUtils.showToast(this@RegisterActivity, R.string.msg_reset_password_success)
                        verifyCodeEdit!!.setText("")
                        phoneEdit!!.setText("")
                        passwordEdit!!.setText("")
                        finish()
                    }

                    override fun onFailure(msg: String) {
                        ToastUtil.show(msg)
                        ToastUtils.showToast(this@RegisterActivity, R.string.msg_reset_password_failed)
                    }
                })
        } else if ("phone" == accountType) {
            UmengReporter.reportEvent("register")
            val bundle = Bundle()
            bundle.putString("authtype", "PHONE")
            // An empty invite field is allowed. A non-empty one must have passed the last server
            // lookup and be exactly 8 characters. A code that was valid at 8 characters and then
            // grew to 9 still has inviteCodeValid true, so the length check catches it.
            if (findViewById<EditText>(id.et_invite)!!.text.toString().length != 0){
                if (!inviteCodeValid){
                    ToastUtils.showToast(this@RegisterActivity, R.string.enter_correct_invite_code)
                    return
                }
                if (findViewById<EditText>(id.et_invite)!!.text.toString().length != 8){
                    ToastUtils.showToast(this@RegisterActivity, R.string.enter_correct_invite_code)
                    return
                }
                bundle.putString("invite_code", findViewById<EditText>(id.et_invite)!!.text.toString())
            }
            // The token joins the country prefix and number, for example "86_" and "13800000000"
            // give "86_13800000000".
            bundle.putString("token", ApiUrls.countryCodePrefix + phoneNumber)
            if (!TextUtils.isEmpty(password)) {
                try {
                    // Only the MD5 digest is passed on. If hashing throws, the error is logged and
                    // the password extra is simply left out.
                    bundle.putString("password", ShareUtils.encryptMd5(password))
                } catch (e: Exception) {
                    LogUtils.logError(RegisterActivity::class.java.simpleName, "getMD5 string failed !", e)
                }

            }
            // Undoes disablePhoneInput before leaving, then the fields are cleared so a return to
            // this screen shows an empty form.
            clearPhoneIv.isEnabled = true
            phoneEdit.isEnabled = true
            phoneEdit.setTextColor(resources.getColor(R.color.live_topic_item_text_color))
            val intent = Intent(this, UserInfoFirstActivity::class.java)
            intent.putExtra("extra_is_register", true)
            intent.putExtras(bundle)
            startActivity(intent)
            verifyCodeEdit!!.setText("")
            phoneEdit!!.setText("")
            passwordEdit!!.setText("")
        } else {
            // Reached for any account type other than "phone" outside reset mode. Nothing is
            // submitted; only a report is sent.
            UmengReporter.reportCatchInfo(TAG, "User register failed ! Cause auth type is empty!")
        }
    }

    /**
     *检查验证码的有效性
     */

    private fun verifyCodeAction() {
        if (!NetworkUtils.isConnected(this, true)) {
            return
        }
        hideKeyboard(verifyCodeEdit, this)
        verifyCode = verifyCodeEdit!!.text.toString()
        if (verifyCode.isEmpty()) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_verify_code_empty)
            return
        }
        if (verifyCode.length > 0) {
            if (verifyCode.length < 4) {
                ToastUtils.showToast(this@RegisterActivity, R.string.msg_verify_code_invalid)
                return
            }
        }
        if (TextUtils.isEmpty(smsId) || smsPhone != phoneNumber) {
            ToastUtils.showToast(this@RegisterActivity, R.string.msg_verify_failed)
            return
        }
        ApiHelper.getInstance(this).verifySms(smsId, verifyCode, accountType, object : ApiCallback<String>() {
            override fun onError(errorInfo: String) {
                super.onError(errorInfo)
                ToastUtils.showToast(this@RegisterActivity, R.string.msg_verify_failed)
                // Clearing the field fires the code watcher with length 0, so no new verification
                // starts; focus returns for a fresh attempt.
                verifyCodeEdit!!.setText("")
                verifyCodeEdit!!.requestFocus()
            }

            override fun onSuccess(result: String) {
                if (!TextUtils.isEmpty(result)) {
                    // A registered number unlocks the password step only when resetting. In
                    // register mode it just toasts and the phone stays editable.
                    if (1 == ResponseParser.getInt(result, "registered")) {
                        if (isResetPassword) {
                            disablePhoneInput()
                        } else {
                            ToastUtils.showToast(this@RegisterActivity, R.string.msg_phone_registered)
                        }
                    } else if (ResponseParser.getInt(result, "registered") == 0) {
                        disablePhoneInput()
                    }
                    // The conflict flag is checked after the registration branch, so its toast can
                    // follow the phone being locked.
                    if (1 == ResponseParser.getInt(result, "conflicted")) {
                        ToastUtils.showToast(this@RegisterActivity, R.string.msg_sns_account_have_bind)
                    } else {
                        ResponseParser.getInt(result, "conflicted")
                    }
                } else {
                    ToastUtils.showToast(this@RegisterActivity, R.string.msg_verify_failed)
                }
            }

            override fun onFailure(msg: String) {
                ToastUtil.show(msg)
            }
        })
    }


    /**
     * clearPhoneIv is assigned after the phone watcher that uses it. This is safe only because no
     * text change happens until onCreate sets the stored number after initView returns.
     */
    private fun initView() {
        selectCountryTv = findViewById<TextView>(R.id.select_country_tv)!!
        selectCodeTv = findViewById<TextView>(R.id.select_code_txv)!!
        findViewById<View>(R.id.close_iv)!!.setOnClickListener(this)
        titleTv = findViewById<TextView>(R.id.common_custom_title_tv)!!
        findViewById<View>(R.id.country_code_rl)!!.setOnClickListener(this)
        phoneEdit = findViewById<EditText>(R.id.register_phone_et)!!
        verifyCodeEdit = findViewById<EditText>(R.id.verification_code_et)!!
        passwordEdit = findViewById<EditText>(R.id.set_password_et)!!
        registerButton = findViewById<Button>(R.id.login_btn)!!
        val privateNotice=findViewById<TextView>(id.private_notice1)!!
        if (privateNotice!!.visibility==View.VISIBLE){
        }

        registerButton!!.isSelected = false//注册按钮点击初始化为false
        titleTv!!.text = getString(R.string.register)
        // Next is consumed, so the keyboard's Next key does not move focus to the code field.
        phoneEdit!!.setOnEditorActionListener(NextActionListener)
        phoneEdit!!.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Mirrors the field on every edit, so requestSmsCode and verifyCodeAction
                    // always read the current text, and clearing the field empties it.
                    phoneNumber = charSequence.toString()
                    LogUtils.logInfo(TAG, "Phone Number: $phoneNumber")
                    if (phoneNumber.isEmpty()) {
                        // Empty input removes the icon image but leaves its visibility as it was.
                        clearPhoneIv.setImageDrawable(null)
                        mState = clearTag
                    } else if (phoneNumber.length == 11 && "86_" == ApiUrls.countryCodePrefix) {
                        clearPhoneIv.visibility = View.VISIBLE
                        if (StringValidator.isValidMobile(phoneNumber)) {
                            clearPhoneIv.setImageResource(R.drawable.login_icon_test_pass)
                        } else {
                            clearPhoneIv.setImageResource(R.drawable.login_icon_test_fail)
                        }
                    } else if (phoneNumber.isNotEmpty()) {
                        clearPhoneIv.visibility = View.VISIBLE
                        clearPhoneIv.setImageResource(R.drawable.home_icon_lise_close)
                        clearPhoneIv.tag = requestCode
                        mState = clearTag
                    }
                    // Forced off here, then recomputed by afterTextChanged, so the net state is
                    // whatever updateButtonSelected decides.
                    registerButton!!.isSelected = false
                }

                override fun afterTextChanged(editable: Editable) {
                    updateButtonSelected()
                }
            })
        phoneEdit!!.requestFocus()
        passwordEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                updateButtonSelected()

            }
        })

        findViewById<EditText>(id.et_invite)?.apply {
            addTextChangedListener(object : TextWatcher { // 邀请码输入变化侦听
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val inviteCode = s!!.toString()
                    // A server lookup runs every time the text passes through exactly 8
                    // characters. Shorter or longer input leaves inviteCodeValid at its last
                    // value.
                    if (inviteCode.length == 8) {
                        queryInviteCode(inviteCode)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
        clearPhoneIv = findViewById<ImageView>(R.id.clear_phone_number_iv)!!
        clearPasswordIv = findViewById<ImageView>(R.id.clear_set_password_iv)!!
        clearPhoneIv.setOnClickListener(this)
        clearPasswordIv.setOnClickListener(this)
        sendCodeButton = findViewById<TimeButton>(R.id.register_btn)!!
        sendCodeButton!!.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Views without a tag get -1; only the clear icon's tag is compared below.
        val tag = if (view.getTag() == null) -1 else Integer.parseInt(view.getTag().toString())
        when (view.id) {
            R.id.close_iv -> {
                KeyboardUtils.hideSoftInput(this)
                finish()
            }
            R.id.country_code_rl -> {
                startActivity(Intent(this, CountryCodeListActivity::class.java))
            }
            R.id.register_btn ->  //发送验证码统计
            {
                UmengReporter.trackEvent("register_finish")
                requestSmsCode()
                clearPasswordIv.setImageResource(R.drawable.login_show)
            }
            R.id.clear_set_password_iv ->  //隐藏与显示密码
                if (!passwordVisible) {
                    clearPasswordIv.setImageResource(R.drawable.login_show)
                    passwordVisible = true
                    passwordEdit!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    passwordEdit!!.setSelection(passwordEdit!!.text.toString().length)
                } else {
                    clearPasswordIv.setImageResource(R.drawable.login_display)
                    passwordVisible = false
                    passwordEdit!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    passwordEdit!!.setSelection(passwordEdit!!.text.toString().length)
                }
            // Clearing the text also empties phoneNumber through the phone watcher.
            R.id.clear_phone_number_iv -> if (tag == requestCode)//清除已输入号码
                phoneEdit!!.setText("")
            R.id.private_notice1->{
                PrivateProtocolDialog.showDialog(mActivity,false)
            }
        }
    }

    /**
     * The layout and initView must come before the intent is read, because setting the stored
     * number fires the phone watcher, which updates the clear icon. In reset mode the invite row
     * is hidden and passwordMode becomes 1, so the SMS request is sent in reset mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register)
        setAgreementText(findViewById<TextView>(R.id.login_bottom_tips_tv)!!)
        initView()
        val intent = intent
        accountType = intent.getStringExtra("extra_key_account_typE") ?: ""
        phoneNumber = intent.getStringExtra(phoneExtraKey) ?: ""
        if (TextUtils.isEmpty(accountType)) {
            accountType = "phone"
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = ""
        } else {
            phoneEdit!!.setText(phoneNumber)
        }

        isResetPassword = "action_reset_password" == intent.action
        if (isResetPassword) {
            setupResetPasswordView()
            passwordMode = 1
            findViewById<ImageView>(id.line_invite)!!.visibility=View.GONE
            findViewById<RelativeLayout>(id.rl_invite)!!.visibility=View.GONE

        } else {
            passwordMode = 0
        }
        if ("phone" != accountType) {
            setupBindPhoneTitle()
        }
    }

    override fun onStart() {
        // Called on every start, including the return from CountryCodeListActivity opened by the
        // country row, before the base class runs.
        ShareUtils.applyTextViews(this, selectCountryTv, selectCodeTv)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Saves the current number into this activity's intent under the key onCreate reads.
        intent.putExtra(phoneExtraKey, phoneNumber)
    }

    /**
     * 请求邀请码信息
     */
    private fun queryInviteCode(inviteCode: String) {
        if (!NetworkUtils.isConnected(this, true)) {
            return
        }
        // Hides the keyboard as soon as the eighth character is typed, before the lookup result
        // arrives.
        val edt = findViewById<EditText>(id.et_invite)!!
        hideKeyboard(edt!!, this)
        ApiHelper.getInstance(this).getInviteCodeInfo(inviteCode, object : ApiCallback<InviteCodeEntity>() {
            override fun onSuccess(entity: InviteCodeEntity?) {
                val share = findViewById<ImageView>(id.iv_inviteTag)!!
                share.visibility = View.VISIBLE
                // The tag icon shows pass or fail from the entity's isCheck flag. A failure only
                // sets inviteCodeValid false and leaves any earlier icon in place.
                inviteCodeValid = entity?.isCheck!!
                if (inviteCodeValid){
                    findViewById<ImageView>(id.iv_inviteTag)!!.setImageResource(R.drawable.login_icon_test_pass)
                }else{
                    findViewById<ImageView>(id.iv_inviteTag)!!.setImageResource(R.drawable.login_icon_test_fail)
                }
            }
            override fun onFailure(s: String?) {
                inviteCodeValid = false

            }
        })
    }

    /**
     * Builds one string of the lead-in and the agreement name. Both spans cover the last
     * agreementStr.length characters. For example, a 10-character lead-in and a 4-character name
     * give the range 10 to 14. Any exception is printed and the view keeps its old text.
     */
    private fun setAgreementText(textView: TextView) {
        try {
            val agreementStr = getString(R.string.msg_login_user_agreement)
            val tips = getString(R.string.msg_login_agreement) + agreementStr
            val spannableText = SpannableString(tips)
            spannableText.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.login_btn_color)), tips.length - agreementStr.length,
                tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A tap opens TextActivity with type 0 and the agreement title. The draw state
            // replaces the link color and removes the underline.
            spannableText.setSpan(object : AgreementSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@RegisterActivity, TextActivity::class.java)
                    intent.putExtra("extra_type", 0)
                    intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.hot_subject_praise_text_color)
                    ds.isUnderlineText = false
                }
            }, tips.length - agreementStr.length, tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what delivers taps to the clickable span, and the transparent
            // highlight hides the tap flash.
            textView.highlightColor = resources.getColor(android.R.color.transparent)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableText
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the edit's window token with flags 0, so any context that can reach the input method
     * service works.
     */
    fun hideKeyboard(mEditText: EditText, mContext: Context) {
        val imm = mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * A ClickableSpan also marked NoCopySpan, so it is not carried into copies or slices of the
     * text it sits in.
     */
    abstract class AgreementSpan : ClickableSpan(), NoCopySpan {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
        }
    }
}
