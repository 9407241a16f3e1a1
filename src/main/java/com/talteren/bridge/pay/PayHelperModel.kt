/*
 * Starts top-up payments by one of two routes and loads the list of top-up options. The Alipay
 * route asks PayApi for an order string, then runs PayTask on an IO thread. The WeChat route asks
 * WechatPayApi for signed parameters and passes them to WechatPay.pay. Every request subscribes on
 * the IO scheduler and delivers on the main thread, so observers, callbacks and dialog changes run
 * on the main thread. One loading dialog is shared by all calls: each public method rebuilds it
 * when given a different activity, shows it on subscribe and dismisses it when the request or
 * payment ends.
 */
package com.talteren.bridge.pay

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.sdk.app.PayTask
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog2
import com.prirara.renrovia.R
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.AlipayOrderEntity
import com.renrovia.network.bean.CashInOptionEntityArray
import com.renrovia.network.bean.WxTokenResponse
import io.reactivex.disposables.Disposable
import payapi.PayApi
import io.reactivex.Observer
import wechatapi.WechatPayApi

import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.lang.ref.WeakReference
@StabilityInferred(parameters = 0)
class PayHelperModel : ViewModel() {
    /**
     * Created by an aliOrder, loadCashInOptions or payWithWechat call and reused while the same
     * activity is passed in; a different activity gets a new one. It is null before that, which
     * the ?. calls tolerate.
     */
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Records which activity the shared dialog was built for, used only for an identity check. It
     * is weak, so this model does not keep that activity alive. Once the activity is collected,
     * get() returns null, the !== check passes, and the next call builds a new dialog.
     */
    private var dialogOwner: WeakReference<Activity>? = null
    /**
     * Only loadCashInOptions writes this, and only when the response carries non-null data, so
     * observers never receive null from it.
     */
    val cashInOptions = MutableLiveData<CashInOptionEntityArray>()

    private fun payWithAlipay(
        activity: Activity,
        orderInfo: String?,
        callback: (PayResult) -> Unit
    ) {
        // A null or empty order string stops here after a toast, and the caller's callback is
        // never invoked.
        if (orderInfo.isNullOrEmpty()) {
            ToastUtil2.showText(EVBaseNetworkClient.context, "订单异常")
            return
        }
        // PayTask.pay blocks until the user leaves the Alipay screen, so doAlipayPay runs inside
        // Observable.create on the IO scheduler. Its single result string is then delivered on the
        // main thread.
        Observable.create {
            doAlipayPay(activity, orderInfo, it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onError(e: Throwable) {

                }

                // doAlipayPay emits onNext before onComplete, so the caller's callback has already
                // run by the time the dialog is dismissed here.
                override fun onComplete() {
                    loadingDialog?.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    loadingDialog?.showWithMessage("调用支付宝...")
                }

                override fun onNext(t: String) {
                    // The raw result string is wrapped in PayResult, and callers branch on its
                    // resultStatus.
                    callback(PayResult(t))
                }
            })
    }

    private fun doAlipayPay(
        activity: Activity,
        orderInfo: String,
        emitter: ObservableEmitter<String>
    ) { // 构造PayTask 对象
        val result = PayTask(activity).pay(orderInfo, true)
        // Emits exactly one value and then completes, which matches the onNext-then-onComplete
        // order the observer above relies on.
        emitter.onNext(result)
        emitter.onComplete()
    }

    /**
     * Works in two stages: fetch an order for rmb, then pay with it through payWithAlipay. isFirst
     * is not sent with the request; it is only passed back through the callback.
     */
    fun aliOrder(activity: Activity, isFirst: Boolean, rmb: Int, callback: (PayResult, Boolean) -> Unit) {
        if (loadingDialog == null || dialogOwner?.get() !== activity) {
            loadingDialog = LoadingDialog2(activity)
            dialogOwner = WeakReference(activity)
        }
        PayApi.getAlipayOrder(rmb).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<BaseResponse<AlipayOrderEntity?>, Any?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithMessage("获取订单...")
                }

                override fun onSuccess(t: BaseResponse<AlipayOrderEntity?>) {
                    val alipayOrderEntity = t.data
                    AppLogger.debug(
                        "AlipayHelperModel", alipayOrderEntity?.order
                    )
                    // Adapts the one-argument callback of payWithAlipay so the caller also
                    // receives isFirst.
                    payWithAlipay(activity, alipayOrderEntity?.order, { callback(it, isFirst) })
                }

                // On a failed response or exception, the message is logged and toasted, and the
                // callback is not called.
                override fun onFail(response: FailResponse<Any?>?) {
                    AppLogger.error("AlipayHelperModel", response?.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        response?.message
                    )
                }

                override fun onException(thr: Throwable) {
                    AppLogger.error("AlipayHelperModel", thr.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        thr.message
                    )
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }

    /**
     * The callback is optional, and on success it is called even when data is null. On failure or
     * exception it is not called, so callers only react to completed loads.
     */
    fun loadCashInOptions(activity: Activity, callback: ((CashInOptionEntityArray?) -> Unit)? = null) {
        if (loadingDialog == null || dialogOwner?.get() !== activity) {
            loadingDialog = LoadingDialog2(activity)
            dialogOwner = WeakReference(activity)
        }
        PayApi.getCashInOptions(7).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<BaseResponse<CashInOptionEntityArray?>, Any?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithMessage("获取订单...")
                }

                override fun onSuccess(t: BaseResponse<CashInOptionEntityArray?>) {
                    // postValue queues delivery to LiveData observers, whereas the callback on the
                    // next line runs right away. Callback code therefore runs before any observer
                    // sees the new value.
                    t.data?.let { cashInOptions.postValue(it) }
                    callback?.invoke(t.data)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    AppLogger.error("AlipayHelperModel", response?.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        response?.message
                    )
                }

                override fun onException(thr: Throwable) {
                    AppLogger.error("AlipayHelperModel", thr.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        thr.message
                    )
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }

    /**
     * The amount is sent to the token request as a string. The callback receives isFirst and fires
     * only from onPaySuccess.
     */
    fun payWithWechat(activity: Activity, isFirst: Boolean,  rmb: Int, callback: (Boolean) -> Unit) {
        if (loadingDialog == null || dialogOwner?.get() !== activity) {
            loadingDialog = LoadingDialog2(activity)
            dialogOwner = WeakReference(activity)
        }
        WechatPayApi.getWxToken(rmb.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<BaseResponse<WxTokenResponse?>, Any?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithMessage("获取订单...")
                }

                override fun onSuccess(t: BaseResponse<WxTokenResponse?>) {
                    // If the token response has no data, no payment starts, and only onFinish
                    // clears the dialog.
                    t.data?.let {

                        // The dialog stays up while payment runs, and each of the three
                        // PayCallback branches dismisses it.
                        loadingDialog?.showWithMessage("支付中...")
                        WechatPay.pay(it.appid, it.partnerid, it.prepayid, it.`package`,
                            it.noncestr, it.timestamp, it.sign, object : PayCallback {
                                override fun onPayFailed() {
                                    ToastUtil2.showRes(activity, R.string.msg_pay_failed)
                                    loadingDialog?.dismiss()
                                }

                                override fun onPaySuccess(bundle: Bundle?) {
                                    ToastUtil2.showRes(activity, R.string.msg_cash_in_success)
                                    loadingDialog?.dismiss()

                                    // Runs after the toast and dismissal; a failed or cancelled
                                    // payment never reaches the caller.
                                    callback(isFirst)
                                }

                                override fun onCancel() {
                                    loadingDialog?.dismiss()
                                }

                            })
                    }
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    AppLogger.error("AlipayHelperModel", response?.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        response?.message
                    )
                }

                override fun onException(thr: Throwable) {
                    AppLogger.error("AlipayHelperModel", thr.message)
                    ToastUtil2.showText(
                        EVBaseNetworkClient.context,
                        thr.message
                    )
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }
}
