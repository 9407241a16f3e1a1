/*
 * Runs the call-control requests of a one-to-one call through ImRepository, such as sending,
 * checking, accepting, rejecting, cancelling, hanging up, reporting and joining a channel. Each
 * public request method runs on the io scheduler, delivers its result on the main thread, and
 * passes it to a nested ResponseObserver subclass. That observer turns success, fail and exception
 * into calls on the caller's lambdas, often with a toast. A separate heartbeat loop repeats a
 * request on an interval and keeps its subscription in disposable. On a failure it posts a restart
 * to the main-thread handler, and the restart only happens while heartbeatRunning holds, so
 * stopHeartbeats or reset ends the loop.
 */
package com.talteren.bridge.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SoloCallInInfoEntity
import com.renrovia.network.bean.SoloCheckEntity
import com.renrovia.network.bean.SoloSendCallEntity
import com.renrovia.network.repository.hibi.ImRepository
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class CallModel : ViewModel() {
    /**
     * Delayed heartbeat restarts are posted here. They run on the main thread, the same thread the
     * observers' callbacks use after observeOn, so retryCount and heartbeatRunning are changed
     * from one thread on these paths.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set to true by startHeartbeats and to false by stopHeartbeats. A restart that is already
     * posted reads it when it fires, so a stop made during the 1-second delay stops the loop from
     * coming back.
     */
    private var heartbeatRunning = false
    /**
     * The accept button is disabled before the request so a second tap cannot send a second accept
     * while one is pending. AcceptCallObserver turns it back on after a fail or an exception, but
     * leaves it off after a success.
     */
    fun acceptCall(
        userId: String?,
        targetId: String?,
        accept: ImageButton?,
        successListener: (SoloSendCallEntity) -> Unit,
        failListener: () -> Unit,
        rechargeListener: () -> Unit,
        realNameAuthenticationListener: () -> Unit
    ) {
        LogUtil.log(TAG, "acceptCall")
        accept?.isEnabled = false
        ImRepository.acceptCall(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AcceptCallObserver(
                    successListener,
                    accept,
                    rechargeListener,
                    realNameAuthenticationListener,
                    failListener
                )
            )
    }


    /**
     * type is sent as its decimal string, so 1 becomes "1". The given context goes to
     * CheckCallObserver, which shows its toasts through context.applicationContext.
     */
    fun checkCall(
        context: Context,
        type: Int,
        userId: String?,
        successListener: (SoloCheckEntity) -> Unit,
        failListener: () -> Unit,
        rechargeListener: () -> Unit,
        realNameAuthenticationListener: () -> Unit
    ) {
        ImRepository.checkCall(userId, type.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CheckCallObserver(
                    successListener,
                    rechargeListener,
                    realNameAuthenticationListener,
                    context,
                    failListener
                )
            )
    }

    /**
     * listener is tied to the observer's onFinish hook, not to onSuccess or onFail, so it is not
     * tied to either result branch.
     */
    fun cancelCall(
        userId: String?,
        targetId: String?,
        listener: () -> Unit
    ) {
        ImRepository.cancelCall(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CancelCallObserver(listener))
    }

    fun getCallInInfo(
        userId: String?,
        targetId: String?,
        successListener: (SoloCallInInfoEntity) -> Unit,
        failListener: () -> Unit
    ) {
        ImRepository.getCallInInfo(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallInInfoObserver(
                    successListener,
                    failListener
                )
            )
    }

    /**
     * On either failure path, HangUpObserver calls failListener before showing its toast.
     */
    fun hangUp(
        userId: String?,
        targetId: String?,
        successListener: () -> Unit,
        failListener: () -> Unit
    ) {
        ImRepository.hangUp(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                HangUpObserver(
                    successListener,
                    failListener
                )
            )
    }

    /**
     * Works like acceptCall: the reject button stays disabled after a success and comes back only
     * on a fail or an exception. listener is tied to onFinish.
     */
    fun rejectCall(
        userId: String?,
        targetId: String?,
        reject: ImageButton?,
        listener: () -> Unit
    ) {
        LogUtil.log(TAG, "rejectCall")
        reject?.isEnabled = false
        ImRepository.rejectCall(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RejectCallObserver(
                    reject,
                    listener
                )
            )
    }

    fun sendCall(
        userId: String?,
        targetId: String?,
        successListener: (SoloSendCallEntity) -> Unit,
        errorListener: () -> Unit
    ) {
        ImRepository.sendCall(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SendCallObserver(
                    successListener,
                    errorListener
                )
            )
    }

    /**
     * The result is only logged or printed, so the caller gets no callback.
     */
    fun soloDisturbing(userId: String?, targetId: String?) {
        LogUtil.log(TAG, "soloDisturbing($userId, $targetId)")
        ImRepository.soloDisturbing(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DisturbObserver())
    }

    /**
     * listener is optional. With null, ReportCallObserver has nothing to run in onFinish.
     */
    fun reportCall(
        userId: String?,
        targetId: String?,
        reason: String?,
        listener: (() -> Unit)? = null
    ) {
        ImRepository.reportCall(userId, targetId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportCallObserver(listener))
    }

    fun getCallStatus(userId: String?, successListener: () -> Unit, failListener: (String?) -> Unit) {
        ImRepository.getCallStatus(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallStatusObserver(successListener, failListener))
    }

    fun notifyCall(userId: String?, targetId: String?, listener: () -> Unit) {
        ImRepository.notifyCall(userId, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotifyCallObserver(listener))
    }

    /**
     * Reports an abnormal end of the call (network lost, remote offline, failed join) with its
     * reason.
     */
    fun endCall(userId: String?, targetId: String?, reason: String?) {
        LogUtil.log(TAG, "endCall($userId, $targetId, $reason)")
        // Reuses ReportCallObserver with no listener, so the caller never learns the outcome. Only
        // an exception leaves a trace, as a stack trace.
        ImRepository.endCall(userId, targetId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportCallObserver(null))
    }

    /**
     * Reports that this side has joined the call channel.
     */
    fun joinChannel(channelId: String?, successListener: () -> Unit, failListener: (String) -> Unit) {
        ImRepository.joinChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallStatusObserver(successListener) { failListener(it ?: "") })
    }

    /**
     * Stops the heartbeats and drops the retries still waiting on the handler.
     */
    fun reset() {
        // stopHeartbeats runs first so heartbeatRunning is false. Then
        // removeCallbacksAndMessages(null) clears every runnable posted on this handler, including
        // pending heartbeat restarts.
        stopHeartbeats()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The subscription of the newest heartbeat chain, set in onSubscribe. Each restart replaces
     * it, and stopHeartbeats disposes it and sets it to null.
     */
    private var disposable: Disposable? = null

    private var retryCount = 0

    /**
     * retryCount is kept on the model, so restarts through the delayed retry below keep counting
     * failures; a success or stopHeartbeats sets it back to zero.
     */
    fun startHeartbeats(interval: Long = 3L, listener: ((Boolean, String?) -> Unit)? = null) {
        LogUtil.log(TAG, "startHeartbeats($interval)")
        // Set before subscribing so the retry check in the failure handlers lets restarts through.
        // A second call while a chain is live subscribes a new interval and overwrites disposable
        // with the new subscription.
        heartbeatRunning = true
        // An initial delay of 0 makes the first tick fire at once. With interval 3, heartbeats go
        // out at 0 s, 3 s, 6 s and so on, and take(Long.MAX_VALUE) puts no practical limit on the
        // count.
        Observable.interval(0, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // flatMap merges each tick's request, so a slow response does not hold back the
                // next tick. An error reaching onException ends this interval chain under Rx
                // rules, and only the posted restart starts a new one.
                ImRepository.heartbeat()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeps the handle so stopHeartbeats can dispose this chain. super is called
                    // first so ResponseObserver's own onSubscribe handling still runs.
                    disposable = d
                }

                override fun onSuccess(t: Any) {
                    // Any success resets the failure count, so the unstable-network toast needs
                    // MAX_RETRY_COUNT failures in a row again.
                    retryCount = 0
                    LogUtil.log(TAG, "心跳成功  listener = $listener")
                    listener?.invoke(true, null)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    listener?.invoke(false, response?.message)
                    // The failure is reported to listener at once, but the count and the restart
                    // wait one second on the main-thread handler.
                    handler.postDelayed({
                        // Pre-increment with an equality test. Starting at 0, four failures in a
                        // row give 1, 2, 3, 4, and the toast shows once at 4. A fifth failure
                        // gives 5 and shows no toast unless a success or a stop resets the count.
                        if (MAX_RETRY_COUNT == ++retryCount) {
                            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络不稳定，请检查网络。")
                        }
                        // Checked when the delayed runnable fires, not when it was posted, so a
                        // stop during the delay stops the restart.
                        if (heartbeatRunning) {
                            startHeartbeats(interval, listener)
                        }
                    }, 1000L)
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    listener?.invoke(false, e.message)
                    handler.postDelayed({
                        // Same count and restart rule as onFail, reached when the request throws
                        // rather than returning a fail response.
                        if (MAX_RETRY_COUNT == ++retryCount) {
                            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络不稳定，请检查网络。")
                        }
                        if (heartbeatRunning) {
                            startHeartbeats(interval, listener)
                        }
                    }, 1000L)
                }
            })
    }

    /**
     * Resets the count, disposes the live subscription only if it is not already disposed, and
     * sets disposable to null so a later startHeartbeats stores a fresh one.
     */
    fun stopHeartbeats() {
        heartbeatRunning = false
        retryCount = 0
        LogUtil.log(TAG, "stopHeartbeats()")
        if (disposable != null && !disposable!!.isDisposed) {
            LogUtil.log(TAG, "停止心跳")
            disposable?.dispose()
        }
        disposable = null
    }

    /**
     * Logs the result of soloDisturbing and prints exceptions. It calls back to no one.
     */
    class DisturbObserver : ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            LogUtil.log(TAG, "免打扰设置失败：${response?.message}")
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
        }

        override fun onSuccess(t: Any) {
            LogUtil.log(TAG, "免打扰设置成功")
        }
    }

    /**
     * Both failure paths show a toast and then call errorListener, so the caller always hears
     * about a failure after the user has seen the message.
     */
    class SendCallObserver(
        private val successListener: (SoloSendCallEntity) -> Unit,
        private val errorListener: () -> Unit
    ) : ResponseObserver<SoloSendCallEntity, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "发起通话失败：${response?.message}")
            errorListener()
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
            errorListener()
        }

        override fun onSuccess(t: SoloSendCallEntity) {
            successListener(t)
        }
    }

    /**
     * Turns the reject button back on only on a fail or an exception. listener is called from
     * onFinish.
     */
    class RejectCallObserver(private val reject: ImageButton?, private val listener: () -> Unit) :
        ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "拒接失败")
            reject?.isEnabled = true
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
            reject?.isEnabled = true
        }

        override fun onFinish() {
            super.onFinish()
            listener()
        }

        override fun onSuccess(t: Any) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "拒接成功")
        }
    }

    /**
     * Ignores fail and success. Only exceptions are printed, and listener runs from onFinish.
     */
    class NotifyCallObserver(private val listener: () -> Unit) : ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
        }

        override fun onFinish() {
            super.onFinish()
            listener()
        }

        override fun onSuccess(t: Any) {
        }
    }

    /**
     * Shared by getCallStatus and joinChannel. The failure message is passed on as is and may be
     * null, for example when the fail response itself is null.
     */
    class CallStatusObserver(
        private val successListener: () -> Unit,
        private val failListener: (String?) -> Unit
    ) : ResponseObserver<Any, Any>() {
        override fun onException(e: Throwable) {
            e.printStackTrace()
            failListener(e.message)
        }

        override fun onFail(response: FailResponse<Any>?) {
            failListener(response?.message)
        }

        override fun onSuccess(t: Any) {
            successListener()
        }
    }

    /**
     * Shared by reportCall, with an optional listener, and endCall, with none. Fail and success
     * bodies are empty.
     */
    class ReportCallObserver(private val listener: (() -> Unit)?) : ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
        }

        override fun onFinish() {
            super.onFinish()
            listener?.invoke()
        }

        override fun onSuccess(t: Any) {
        }
    }

    /**
     * Calls failListener before the toast on both failure paths. On success it calls
     * successListener and then shows a toast.
     */
    class HangUpObserver(
        private val successListener: () -> Unit,
        private val failListener: () -> Unit
    ) : ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            failListener()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), response?.message)
        }

        override fun onException(e: Throwable) {
            failListener()
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
        }

        override fun onSuccess(t: Any) {
            successListener()
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "挂断成功")
        }
    }

    /**
     * A fail shows the server message and then calls failListener. An exception calls failListener
     * before its toast. A success hands over the entity before its toast.
     */
    class CallInInfoObserver(
        private val successListener: (SoloCallInInfoEntity) -> Unit,
        private val failListener: () -> Unit
    ) : ResponseObserver<SoloCallInInfoEntity, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), response?.message)
            failListener()
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            failListener()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
        }

        override fun onSuccess(t: SoloCallInInfoEntity) {
            successListener(t)
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "获取来电者信息成功")
        }
    }

    /**
     * Shows one toast per outcome. listener is called from onFinish, whatever the result.
     */
    class CancelCallObserver(private val listener: () -> Unit) : ResponseObserver<Any, Any>() {
        override fun onFinish() {
            super.onFinish()
            listener()
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "取消呼叫失败")
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
        }

        override fun onSuccess(t: Any) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "取消呼叫成功")
        }
    }

    /**
     * Toasts go through the caller's context.applicationContext, unlike the other observers, which
     * use EVBaseNetworkClient.getAppContext().
     */
    class CheckCallObserver(
        private val successListener: (SoloCheckEntity) -> Unit,
        private val rechargeListener: () -> Unit,
        private val realNameAuthenticationListener: () -> Unit,
        private val context: Context,
        private val failListener: () -> Unit
    ) : ResponseObserver<SoloCheckEntity, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            // The code is matched as a string. "30060" calls only rechargeListener and "19050"
            // calls only realNameAuthenticationListener, with no toast and no failListener. A null
            // response gives a null code and falls to else, which shows the null message and calls
            // failListener.
            when (response?.code) {
                "30060" -> rechargeListener()
                "19050" -> realNameAuthenticationListener()
                else -> {
                    ToastUtil2.show(context.applicationContext, response?.message)
                    failListener()
                }
            }
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(context.applicationContext, "暂时无法发起视频通话，请稍后重试。")
            failListener()
        }

        override fun onSuccess(t: SoloCheckEntity) {
            successListener(t)
        }
    }

    /**
     * Re-enables the accept button on a fail or an exception, but not on a success.
     */
    class AcceptCallObserver(
        private val successListener: (SoloSendCallEntity) -> Unit,
        private val accept: ImageButton?,
        private val rechargeListener: () -> Unit,
        private val realNameAuthenticationListener: () -> Unit,
        private val failListener: () -> Unit
    ) : ResponseObserver<SoloSendCallEntity, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            // Re-enabled before the code check so every fail branch, including the recharge and
            // real-name ones, gives the button back.
            accept?.isEnabled = true
            // Routes the same two codes as CheckCallObserver. Only the else branch calls
            // failListener and shows a toast, and here failListener runs before the toast.
            when (response?.code) {
                "30060" -> rechargeListener()
                "19050" -> realNameAuthenticationListener()
                else -> {
                    failListener()
                    ToastUtil2.show(EVBaseNetworkClient.getAppContext(), response?.message)
                }
            }
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "网络连接失败，请稍候重试。")
            accept?.isEnabled = true
            failListener()
        }

        override fun onSuccess(t: SoloSendCallEntity) {
            successListener(t)
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "接听成功")
        }
    }

    companion object {
        // Failed heartbeats after which the unstable-network toast is shown
        const val MAX_RETRY_COUNT = 4

        /**
         * Used as the log tag by CallModel and by its nested observers, which reach it through the
         * companion.
         */
        private val TAG = CallModel::class.java.simpleName
    }
}
