/*
 * Lets the user bind a new bank card or replace an existing one for withdrawals, and hands the
 * saved card back to the caller as the activity result. Callers build the launch intent with
 * newIntent; a non-null bank info puts the screen in replace mode, and onCreate pre-fills the
 * branch fields from it. The user picks a branch through a search screen, whose result feeds
 * fillBankBranch. The user then requests an SMS code, which stores smsId, and submits, which sends
 * the card number, branch, code, smsId and the optional existing id to BankRepository.
 */
package com.prirara.renrovia.activity.withdrawal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.activity.result.contract.ActivityResultContracts
import repository.AppgwRepository
import bank.BankRepository
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BankBranchInfoEntity
import com.renrovia.network.bean.BindBankInfoEntity
import com.renrovia.network.repository.enums.SMSType
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.BankCardWithdrawActivity
import com.prirara.renrovia.databinding.ActivityEditBankCardBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import screen.ScreenAdapter

@StabilityInferred(parameters = 0)
class EditBankCardActivity : XBaseActivity(), TextWatcher {
    /**
     * Shown as the holder name only when no existing bank info was passed in.
     */
    private var realName: String? = null
    private var openBankName: String? = null
    private var openBankNo: String? = null
    /**
     * Stays null in add mode, so the bind request carries no id of an existing card.
     */
    private var bankInfoId: String? = null
    private var bankInfo: BindBankInfoEntity? = null
    /**
     * Set only after a successful SMS send for a registered phone, and stays null until then;
     * submitBindBank sends it as it is.
     */
    private var smsId: Int? = null
    private lateinit var viewBinding: ActivityEditBankCardBinding

    companion object {
        private val TAG = BankCardWithdrawActivity::class.java.simpleName

        /**
         * Reads the card that submitBindBank placed under "EXTRA_BANK_INFO" before finishing. It
         * returns null for any result code other than RESULT_OK, for a missing intent, or for an
         * extra of another type, so a cancelled screen yields null.
         */
        fun parseBankInfo(activityResult: ActivityResult): BindBankInfoEntity? {
            return when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    val data = activityResult.data
                    val extra = data?.getSerializableExtra("EXTRA_BANK_INFO")
                    when (extra) {
                        is BindBankInfoEntity -> extra
                        else -> null
                    }
                }
                else -> null
            }
        }

        /**
         * Passing null for bindBankInfoEntity opens the screen in add mode; a non-null entity
         * opens it in replace mode, with the toolbar title and pre-filled fields that onCreate
         * chooses.
         */
        fun newIntent(activity: Activity?, realName: String?, bindBankInfoEntity: BindBankInfoEntity? = null): Intent {
            return Intent(activity, EditBankCardActivity::class.java)
                .putExtra("EXTRA_REAL_NAME", realName)
                .putExtra("EXTRA_BANK_INFO", bindBankInfoEntity)

        }
    }

    /**
     * Takes the uid and phone from the current user's "phone" auth entry. If several such entries
     * exist, the last one wins. For a token "a_b_c", uid is "a" and phone is "b"; a token without
     * "_" leaves phone null, so only a toast is shown.
     */
    private fun getCaptcha() {
        var uid: String? = null
        var phone: String? = null
        var tempPhone: String? = null
        val auths = AppLocalConfig.getCurrentUserInfo()?.auth
        if (auths != null) {
            for (auth in auths) {
                LogUtil.log(TAG, "${auth.type}")
                if ("phone" == auth.type) {
                    // the phone token holds two parts separated by "_"; the second one is the phone number
                    tempPhone = auth.token
                    val split = tempPhone?.split("_")
                    uid = split?.getOrNull(0)
                    phone = split?.getOrNull(1)
                }
            }
        }
        if (uid.isNullOrEmpty() || phone.isNullOrEmpty()) {
            ToastUtil2.show(applicationContext, "未获取到手机号")
            return
        }
        // Runs on the IO scheduler and handles the response on the main thread. The subscription
        // is added to the activity's disposables collection.
        getDisposables().add(AppgwRepository.sendSMS(uid, phone, SMSType.WITHDRAWAL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    when (it.code) {
                        "ok" -> {
                            val data = it.data
                            // A null data with code "ok" shows nothing and leaves smsId unchanged.
                            if (data != null) {
                                if (data.isRegistered) {
                                    smsId = data.smsId
                                    viewBinding.btnGetCaptcha.startCountDown()
                                    ToastUtil2.show(applicationContext, "验证码已发送至${NumberUtils.formatPhoneNumber(phone)}")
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
                },
                onError = {
                    it.printStackTrace()
                    ToastUtil2.show(applicationContext, "请求异常，请稍后重试。")
                }
            ))
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val bankSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onBankSearchResult)

    private fun onBankSearchResult(result: ActivityResult) {
        val bankBranchInfoEntity = SearchBankActivity.getBranchFromResult(result)
        if (bankBranchInfoEntity != null) {
            fillBankBranch(bankBranchInfoEntity)
        }
    }

    private fun onSearchBankClick(view: View?) {
        val bankCardNo = viewBinding.etBankCardNo.text.toString().trim()
        // Requires at least 10 characters after trimming. "1234567890" opens the branch search,
        // while a 9-digit number only shows a toast.
        if (9 < bankCardNo.length) {
            bankSearchLauncher.launch(SearchBankActivity.createIntent(this, bankCardNo))
        } else {
            ToastUtil2.show(applicationContext, "请输入正确的银行卡号")
        }
    }

    /**
     * Only the card number and the code are checked here. openBankName, openBankNo and smsId may
     * still be null when the request is sent, for example if no branch was picked or no code was
     * requested.
     */
    private fun submitBindBank() {
        val bankCardNo = viewBinding.etBankCardNo.text.toString().trim()
        if (bankCardNo.isEmpty()) {
            ToastUtil2.show(applicationContext, "请输入银行卡号")
            return
        }
        val captcha = viewBinding.etCaptcha.text.toString().trim()
        if (captcha.isEmpty()) {
            ToastUtil2.show(applicationContext, "请输入验证码")
            return
        }
        val loadingDialog = this.loadingDialog
        BankRepository.bindBankCard(bankCardNo, openBankName, openBankNo, captcha, smsId, realName, bankInfoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BindBankInfoEntity, Any>(loadingDialog) {
                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(applicationContext, "请求异常，请稍后重试。")
                }

                override fun onSuccess(t: BindBankInfoEntity) {
                    ToastUtil2.show(applicationContext, "保存成功！")
                    // Writes the saved card into this activity's own launch intent and returns
                    // that intent, so the caller's parseBankInfo finds it under the same key.
                    intent.putExtra("EXTRA_BANK_INFO", t)
                    setResult(Activity.RESULT_OK, intent,)
                    finishAfterTransition()
                }

                override fun onFail(errorResponse: FailResponse<Any>?) {
                    ToastUtil2.show(applicationContext, errorResponse?.message)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // viewBinding is lateinit and must be assigned here, before any listener or callback below
        // touches it.
        viewBinding = ActivityEditBankCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)
        realName = intent.getStringExtra("EXTRA_REAL_NAME")

        // In replace mode the existing branch and id are copied into the submit fields, so saving
        // without picking a new branch resubmits the current one.
        bankInfo = intent.getSerializableExtra("EXTRA_BANK_INFO") as? BindBankInfoEntity
        if (bankInfo == null) {
            viewBinding.customToolBar.setTitle("银行卡提现")
            viewBinding.groupBankNo.visibility = View.GONE
        } else {
            viewBinding.customToolBar.setTitle("更换银行卡")
            viewBinding.groupBankNo.visibility = View.VISIBLE
            openBankName = bankInfo?.openBankName
            openBankNo = bankInfo?.openBankNo
            bankInfoId = bankInfo?.id?.toString()
        }
        viewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        // The holder name from the existing card takes precedence over the realName extra.
        viewBinding.tvRealName.text = bankInfo?.accountName ?: realName
        viewBinding.etBankCardNo.setText(bankInfo?.accountNo ?: "")
        viewBinding.tvBankName.text = bankInfo?.openBankName
        viewBinding.tvBankName.setOnClickListener(this::onSearchBankClick)
        viewBinding.tvBankNo.text = bankInfo?.openBankNo
        // This activity is its own TextWatcher; only afterTextChanged acts, toggling the save
        // button.
        viewBinding.etCaptcha.addTextChangedListener(this)
        viewBinding.btnGetCaptcha.setOnGetCaptchaClickListener { getCaptcha() }
        viewBinding.btnSave.setOnClickListener(this::onSubmitClick)
    }

    private fun onSubmitClick(view: View?) {
        submitBindBank()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the watcher added in onCreate.
        viewBinding.etCaptcha.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The save button is enabled whenever the code field holds at least one character,
        // including spaces, even though submitBindBank trims before checking.
        viewBinding.btnSave.isEnabled = (s?.length ?: 0) > 0
    }

    /**
     * Updates three places together: bankInfo in replace mode (a no-op when it is null in add
     * mode), the fields that submitBindBank sends, and the two branch labels.
     */
    private fun fillBankBranch(bankBranchInfoEntity: BankBranchInfoEntity) {
        bankInfo?.openBankName = bankBranchInfoEntity.branchname
        bankInfo?.openBankNo = bankBranchInfoEntity.number
        openBankName = bankBranchInfoEntity.branchname
        openBankNo = bankBranchInfoEntity.number
        viewBinding.tvBankName.text = bankBranchInfoEntity.branchname
        viewBinding.tvBankNo.text = bankBranchInfoEntity.number
    }
}
