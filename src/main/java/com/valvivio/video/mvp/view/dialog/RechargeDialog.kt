/*
 * Shows a bottom sheet that pays for one recharge option by Alipay or WeChat, then notifies the
 * caller on success. A button tap fetches the option list for the chosen pay type and finds the
 * entry whose productid equals rechargeOptionId. Its rmb amount then drives either a WeChat prepay
 * order handed to WechatPay, or an Alipay order string paid through PayTask. Both order requests
 * are observed by RechargeObserver subclasses, which share one lazily created loading dialog:
 * shown on subscribe, dismissed on completion or error. A confirmed payment ends in
 * onRechargeSuccess, which calls back, toasts and closes the sheet.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.prirara.renrovia.R
import com.renrovia.network.bean.AlipayOrderEntity
import com.valvivio.video.bean.pay.WeixinOrderEntity
import com.valvivio.video.mvp.bean.JsonApi
import com.valvivio.video.mvp.bean.RechargeBean
import com.brivatix.video.mvp.net.exception.ApiException
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.ToastUtils
import com.talteren.bridge.pay.PayResult
import app.chat.AppPrefs
import app.data.pay.PayRepository
import com.valvivio.video.mvp.net.exception.BaseObserver
import com.talteren.bridge.pay.PayCallback
import com.talteren.bridge.pay.WechatPay
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.Observable
class RechargeDialog(
    private val activity: Activity,
    private val rechargeOptionId: String,
    private val rechargeCallback: RechargeCallback
) : Dialog(activity, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {
    private var loadingDialog: Dialog? = null

    init {
        setContentView(R.layout.dialog_quick_recharge)
        // Outside taps are ignored, leaving the close button, Back or a completed payment to
        // dismiss the sheet.
        setCanceledOnTouchOutside(false)
        val windowParams = window!!.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.Dialog_Anim_Slide
        window!!.attributes = windowParams
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<ImageView>(com.prirara.renrovia.R.id.iv_close)!!.setOnClickListener(this)
        findViewById<FrameLayout>(com.prirara.renrovia.R.id.btn_alipay)!!.setOnClickListener(this)
        findViewById<FrameLayout>(com.prirara.renrovia.R.id.btn_wechat)!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> dismiss()

            // These numbers pick the branch taken later in fetchRechargeOptions: 7 leads to Alipay
            // and 1 to WeChat.
            R.id.btn_alipay -> fetchRechargeOptions(7)

            R.id.btn_wechat -> fetchRechargeOptions(1)

            else -> {
            }
        }
    }

    private fun fetchRechargeOptions(payType: Int) {
        PayRepository.fetchRecharge(payType).subscribe(object : BaseObserver<JsonApi<RechargeBean>>() {
            override fun onNext(rechargeBeanApi: JsonApi<RechargeBean>) {
                super.onNext(rechargeBeanApi)
                rechargeBeanApi.retinfo?.optionlist?.let { optionlist ->
                    var value = -1
                    for (option in optionlist) {
                        if (TextUtils.equals(option.productid, rechargeOptionId)) {
                            value = option.rmb
                            break
                        }
                    }
                    if (value <= 0) return

                    when (payType) {
                        1 -> startWeixinOrder(value)

                        7 -> payWithAlipay(value)
                    }
                }
            }
        })
    }

    private fun startWeixinOrder(amount: Int) {
        if (amount < 0) {
            return
        }
        // RxJava calls onSubscribe on the calling thread before the request moves to the io
        // scheduler, so the loading dialog is shown from here.
        PayRepository.createWeixinPrepay("$amount").subscribeOn(Schedulers.io())
            .subscribe(WeixinOrderObserver())
    }

    private fun payWithAlipay(value: Int) {
        if (value < 0) return
        // Pay type 7 matches the one used to fetch the Alipay option list; the user number comes
        // from AppPrefs.
        PayRepository.createAlipayOrder(
            7,
            AppPrefs.getInstance().userNumber,
            "$value"
        )
            .flatMap(object : Function<JsonApi<AlipayOrderEntity>, ObservableSource<String>> {
                override fun apply(entityApi: JsonApi<AlipayOrderEntity>): Observable<String>? {
                    return if (entityApi.retinfo != null) {
                        // subscribeOn(Schedulers.io()) below also covers this flatMap. PayTask.pay
                        // returns its result string only when the Alipay flow ends, and it runs
                        // off the main thread; observeOn then brings the result back for the
                        // toasts.
                        val task = PayTask(activity)
                        val result = task.pay(entityApi.retinfo!!.order, true)
                        Observable.just(result)
                    } else {
                        // A missing retinfo becomes an error. AlipayResultObserver only uses it to
                        // dismiss the loading dialog, so the user sees no message.
                        Observable.error(ApiException(0))
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlipayResultObserver())
    }

    /**
     * Subclasses supply onNext. This base only manages loadingDialog, creating it on the first
     * subscribe and reusing it for later payments from the same sheet.
     */
    private abstract inner class RechargeObserver<T> : Observer<T> {
        override fun onComplete() {
            loadingDialog?.dismiss()
        }

        override fun onSubscribe(d: Disposable) {
            if (loadingDialog == null) {
                loadingDialog =
                    DialogUtils.createProgressDialog(activity, activity.getString(R.string.loading_data))
            }
            loadingDialog?.show()
        }

        override fun onError(e: Throwable) {
            loadingDialog?.dismiss()
        }
    }

    private inner class WeixinOrderObserver : RechargeObserver<JsonApi<WeixinOrderEntity>>() {
        override fun onNext(orderApi: JsonApi<WeixinOrderEntity>) {
            if (orderApi.retinfo != null) {
                orderApi.retinfo?.let {
                    WechatPay.pay(
                        it.appid,
                        it.partnerid,
                        it.prepayid,
                        it.packageX,
                        it.noncestr,
                        it.timestamp,
                        it.sign,
                        WeixinPayListener()
                    )
                }
            }
        }

        /**
         * onCancel does nothing, so a cancelled WeChat payment leaves the sheet open with no
         * message.
         */
        private inner class WeixinPayListener : PayCallback {
            override fun onPaySuccess(userInfo: Bundle?) {
                onRechargeSuccess()
            }

            override fun onPayFailed() {
                ToastUtils.showToast(activity, R.string.msg_pay_failed)
            }

            override fun onCancel() {}
        }
    }

    private inner class AlipayResultObserver : RechargeObserver<String>() {
        override fun onNext(resultStr: String) {
            val payResult = PayResult(resultStr)
            // 判断resultStatus 为9000则代表支付成功
            val resultStatus = payResult.resultStatus;
            // Only 9000 completes the recharge. 8000 shows msg_cash_in_confirmation without
            // calling back, 6001 shows nothing, and any other status shows the failure toast.
            when {
                TextUtils.equals(resultStatus, "9000") -> {
                    onRechargeSuccess()
                }
                TextUtils.equals(resultStatus, "8000") -> {
                    ToastUtils.showToast(activity, R.string.msg_cash_in_confirmation)
                }
                TextUtils.equals(resultStatus, "6001") -> {
                    // 不做提示
                }
                else -> {
                    // 支付失败
                    ToastUtils.showToast(activity, R.string.msg_pay_failed)
                }
            }
        }
    }

    /**
     * The callback runs before dismiss, so the caller is notified while the sheet is still
     * showing.
     */
    private fun onRechargeSuccess() {
        rechargeCallback.onSuccess()
        ToastUtils.showToast(activity, R.string.msg_cash_in_success)
        dismiss()
    }


    interface RechargeCallback {
        fun onSuccess()
    }

    companion object {
        /**
         * Each call builds and shows a fresh instance.
         */
        @JvmStatic
        fun startRecharge(activity: Activity, rechargeOptionId: String, rechargeCallback: RechargeCallback) {
            val dialog = RechargeDialog(activity, rechargeOptionId, rechargeCallback)
            dialog.show()
        }
    }
}
