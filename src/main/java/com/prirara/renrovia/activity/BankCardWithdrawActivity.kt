/*
 * Runs the bank-card withdrawal screen: it reads the bound card and a withdrawal amount in cents
 * from the launching Intent, shows them, and lets the user change the card through
 * EditBankCardActivity. To withdraw, the user must first request an SMS code, which stores
 * captchaId, then type the code and tick the agreement checkbox. The confirm button is enabled
 * only when both are done. A successful withdrawal reports back to the caller through the activity
 * result, which isWithdrawSuccess reads.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.NumberFormatUtils
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BindBankInfoEntity
import com.renrovia.network.bean.CashStatusEntity
import com.renrovia.network.repository.enums.SMSType
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.withdrawal.EditBankCardActivity
import com.prirara.renrovia.databinding.ActivityBankCardWithdrawBinding
import screen.ScreenAdapter
import io.reactivex.rxkotlin.subscribeBy
import bank.BankRepository
import repository.AppgwRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 银行卡提现界面
 */
class BankCardWithdrawActivity : XBaseActivity(), TextWatcher {

    private lateinit var mViewBinding: ActivityBankCardWithdrawBinding

    /**
     * The card used for the withdrawal; it starts as the Intent extra and is replaced by whatever
     * EditBankCardActivity returns.
     */
    private var bankInfo: BindBankInfoEntity? = null
    /**
     * Amount in cents; the whole amount is sent unchanged to BankRepository.withdraw.
     */
    private var limit = 0L
    /**
     * Set only when an SMS request succeeds for a registered phone; withdrawal() refuses to run
     * while it is null.
     */
    private var captchaId: Int? = null

    private var resumed = false

    private val editBankLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A null result, such as when the user backs out, leaves the current card and its display
        // unchanged.
        val bindBankInfoEntity = EditBankCardActivity.parseBankInfo(it)
        if (bindBankInfoEntity != null) {
            bankInfo = bindBankInfoEntity
            showBankInfo(bindBankInfoEntity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the status bar; the custom toolbar and ScreenAdapter handle
        // the spacing.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityBankCardWithdrawBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        mViewBinding.customToolBar.setTitle(getString(R.string.tripartite_cash_out))
        mViewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }

        bankInfo = intent.getSerializableExtra(EXTRA_BANK_INFO) as? BindBankInfoEntity
        limit = intent.getLongExtra(EXTRA_LIMIT, 0)

        // Without a card the screen shows only the toolbar, and none of the card, captcha or
        // confirm listeners are wired.
        if (bankInfo == null) return

        // Worked example: a limit of 12345 cents becomes 123.45, which is then formatted to two
        // decimals behind the amount prefix.
        val limitAmount = NumberUtils.parseDouble(limit.toString()) / 100f //已分转元

        mViewBinding.tvWithdrawalAmount.typeface = Typeface.createFromAsset(applicationContext.assets, "FugazOne-Regular.ttf")
        mViewBinding.tvWithdrawalAmount.text = String.format("%s%s", NumberUtils.amountPrefix(), NumberFormatUtils.format(limitAmount, 2))

        mViewBinding.clBankCardInfo.setOnClickListener {
            // The card's accountName is passed separately, so the edit screen can prefill the
            // holder name.
            editBankLauncher.launch(EditBankCardActivity.newIntent(this, bankInfo?.accountName, bankInfo))
        }
        showBankInfo(bankInfo)

        // The activity itself is the TextWatcher, so every edit to the code field re-evaluates the
        // confirm button through afterTextChanged.
        mViewBinding.etCaptcha.addTextChangedListener(this)
        mViewBinding.btnGetCaptcha.setOnGetCaptchaClickListener { getCaptcha() }
        mViewBinding.btnWithdrawalConfirm.setOnClickListener { withdrawal() }
        initAgreement()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the addTextChangedListener in onCreate; removing a watcher that was never
        // added, as on the early-return path, does nothing.
        mViewBinding.etCaptcha.removeTextChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    private fun showBankInfo(bankInfo: BindBankInfoEntity?) {
        // A null card clears both fields, because the safe calls yield null text.
        mViewBinding.tvCardNo.text = bankInfo?.displayBankNo
        mViewBinding.tvBankName.text = bankInfo?.openBankName
    }

    private fun initAgreement() {
        val builder = AgreementTextBuilder()
        builder.append(ClickableText("我已阅读并同意")
            .textColor(Color.parseColor("#999999")))

        builder.append(ClickableText("《零工经济合作伙伴协议》")
            .textColor(Color.parseColor("#FF5382"))
            .onClick {
                val params = BrowserActivity.Params("https://agreement.example/liveapp/protocol/withdraw/web/viewer.html")
                params.title = "零工经济合作伙伴协议"
                BrowserActivity.start(this, params)
            })

        // The agreement text, with its tappable title that opens the in-app browser, becomes the
        // checkbox label.
        builder.applyTo(mViewBinding.cbConfirm)

        // Ticking or unticking the box is the second input to the confirm button's enabled state.
        mViewBinding.cbConfirm.setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
    }

    private fun updateSubmitEnabled() {
        // This is only re-evaluated on text or checkbox changes, so before the first change the
        // button keeps whatever enabled state the layout gives it.
        mViewBinding.btnWithdrawalConfirm.isEnabled = !mViewBinding.etCaptcha.text.isNullOrEmpty() && mViewBinding.cbConfirm.isChecked
    }

    private fun getCaptcha() {
        var token: String? = null
        var phoneNumber: String? = null
        AppLocalConfig.getUserInfo()?.let { userInfoEntity ->
            userInfoEntity.auth?.forEach {
                // Logs the type of each auth entry, to show which login methods the user has.
                AppLogger.log(TAG, "${it.type}")
                if ("phone" == it.type) {
                    // The phone auth token holds two parts joined by "_": "t1_p1" gives token "t1"
                    // and phone "p1". A token with no "_" leaves the phone null. If several
                    // entries have type "phone", the last one wins.
                    val split = it.token?.split("_")
                    token = split?.getOrNull(0)
                    phoneNumber = split?.getOrNull(1)
                }
            }
        }
        // This also covers the case where there is no user info or no auth list, since both values
        // then stay null.
        if (token.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            ToastUtil2.show(applicationContext, "未获取到手机号")
            return
        }
        // The !! operators cannot throw here, because the check above returned on null or empty
        // values.
        AppgwRepository.sendSMS(token!!, phoneNumber!!, SMSType.WITHDRAWAL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                ToastUtil2.show(applicationContext, "请求异常，请稍后重试。")
            }, onComplete = {}, onNext = {
                when (it.code) {
                    "ok" -> {
                        // A response of "ok" with no data shows no message and leaves captchaId
                        // unchanged.
                        it.data?.let { captchaInfo ->
                            if (captchaInfo.isRegistered) {
                                // 是否已注册
                                captchaId = captchaInfo.smsId
                                // The countdown starts only after the server accepts the request.
                                // Failed or rejected requests leave the button free to be tapped
                                // again.
                                mViewBinding.btnGetCaptcha.startCountDown()
                                ToastUtil2.show(applicationContext, "验证码已发送至${NumberUtils.maskPhone(phoneNumber)}")

                            } else {
                                ToastUtil2.showRes(applicationContext, R.string.msg_phone_not_registered)
                            }
                        }
                    }
                    "E_SMS_INTERVAL" -> ToastUtil2.showRes(applicationContext, R.string.msg_get_sms_duration_too_short)
                    "E_SMS_SERVICE" -> ToastUtil2.showRes(applicationContext, R.string.msg_server_exception_retry)
                    "E_USER_NOT_EXISTS" -> ToastUtil2.showRes(applicationContext, R.string.msg_phone_not_registered)
                    else -> ToastUtil2.show(applicationContext, it.message)
                }
            })
    }

    private fun withdrawal() {
        // This check ensures a code was actually requested during this screen's lifetime, not just
        // typed.
        if (captchaId == null) {
            ToastUtil2.show(applicationContext, "请先获取验证码")
            return
        }
        val captcha: String = mViewBinding.etCaptcha.text.toString().trim()
        if (captcha.isEmpty()) {
            ToastUtil2.show(applicationContext, "请输入验证码")
            return
        }
        // This falls back to id 0 only if bankInfo is null, which the early return in onCreate
        // already blocks on the normal path.
        val bankId = bankInfo?.id ?: 0
        // captchaId was checked above, so the ?: 0 is never used. The code is sent trimmed.
        BankRepository.withdraw(bankId, limit, captchaId ?: 0, captcha)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<CashStatusEntity, Any>(loadingDialog) {
                override fun onSuccess(t: CashStatusEntity) {
                    // Only status 1 counts as success. Any other status shows the server's message
                    // and leaves the screen open for another attempt.
                    if (t.status == 1) {
                        // The dialog cannot be cancelled, so one of its two buttons must be used.
                        // Both only dismiss it, and all the follow-up happens in the dismiss
                        // listener.
                        CustomCenterDialog.Builder(supportFragmentManager)
                            .setTitle("提现成功")
                            .setMessage("预计1-2小时到账")
                            .setFirstButton("关闭") {
                                it.dismiss()
                            }
                            .setSecondButton("确定") {
                                it.dismiss()
                            }
                            .setCancelable2(false)
                            .setDismissListener {
                                // The flag is put on this activity's own launch Intent, which is
                                // then returned as the result data.
                                intent.putExtra(EXTRA_IS_WITHDRAW_SUCCESS, true)
                                setResult(RESULT_OK, intent)
                                finishAfterTransition()
                            }
                            .build().showDialog()
                    } else {
                        ToastUtil2.show(applicationContext, t.message)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // The response may be null, in which case a null message is passed to the
                    // toast.
                    ToastUtil2.show(applicationContext, response?.message)
                }

                override fun onException(e: Throwable) {
                    ToastUtil2.show(applicationContext, "请求异常，请稍后重试。")
                }
            })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only the text after the change matters here, which is why the other two watcher callbacks
     * are empty.
     */
    override fun afterTextChanged(editable: Editable?) {
        updateSubmitEnabled()
    }

    companion object Navigator {
        private val TAG = BankCardWithdrawActivity::class.java.simpleName

        private const val EXTRA_BANK_INFO = "EXTRA_BANK_INFO"
        private const val EXTRA_LIMIT = "EXTRA_LIMIT"

        private const val EXTRA_IS_WITHDRAW_SUCCESS = "EXTRA_IS_WITHDRAW_SUCCESS"

        /**
         * This returns true only when the result code is RESULT_OK and the success extra is true.
         * Backing out, or finishing without the extra, gives false.
         */
        fun isWithdrawSuccess(activityResult: ActivityResult):Boolean {
            return if (activityResult.resultCode == RESULT_OK) {
                activityResult.data?.getBooleanExtra(EXTRA_IS_WITHDRAW_SUCCESS, false) ?: false
            } else {
                false
            }
        }

        /**
         * Because limit is a nullable Long, it is stored as a boxed value. onCreate reads it back
         * with getLongExtra, which gives 0 when it is missing.
         */
        fun createIntent(activity: Activity, bankInfo: BindBankInfoEntity?, limit: Long?): Intent {
            return Intent(activity, BankCardWithdrawActivity::class.java)
                .putExtra(EXTRA_BANK_INFO, bankInfo)
                .putExtra(EXTRA_LIMIT, limit)
        }

    }
}
