/*
 * Runs the account-deletion flow against UserInfoRepository: verifying an account with a code,
 * applying for deletion, and recovering an account. Each public method builds an RxJava chain that
 * runs the request on the io scheduler and delivers on the main thread. The result goes to the
 * method's own nested ResponseObserver subclass, and those observers report back only through the
 * lambdas the caller passes in, or through toasts.
 */
package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.google.gson.reflect.TypeToken
import loading.LoadingView2
import java.lang.reflect.Type

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LogOffModel : ViewModel() {

    private val loginResult = MutableLiveData<LoginEntity>()


    /**
     * Sends account and code as one string joined by an underscore: account "abc" and code "1234"
     * become "abc_1234". The caller learns the outcome only through isLogOffListener, whose
     * Boolean says whether the server answered with code 19122.
     */
    fun verifyAccount(account: String?, code: String?, loadingView: LoadingView2?,
                      isLogOffListener: (Boolean, LoginEntity?) -> Unit) {
        UserInfoRepository
            .sendSmsCode(String.format("%s_%s", account, code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogOffVerifyObserver(loadingView, isLogOffListener))
    }

    class LogOffVerifyObserver(loadingView: LoadingView2?,
                               private val isLogOffListener: (Boolean, LoginEntity?) -> Unit) :
        ResponseObserver<Any, LoginEntity>(loadingView) {

        /**
         * A success response means the 19122 case did not occur, so the listener gets false and no
         * entity.
         */
        override fun onSuccess(t: Any) {
            isLogOffListener(false, null)
        }

        /**
         * Only failure code 19122 yields true, together with the LoginEntity carried in the
         * failure body. Any other code, or a null response, yields false and null.
         */
        override fun onFail(response: FailResponse<LoginEntity>?) {
            if (response?.code == "19122") {
                isLogOffListener(true, response?.data)
            } else {
                isLogOffListener(false, null)
            }
        }

        /**
         * An error shows a toast but never calls isLogOffListener, so the caller gets no callback
         * in this case.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "账号校验异常，请稍后重试。")
        }

        /**
         * The anonymous TypeToken subclass keeps the full generic type FailResponse<LoginEntity>
         * at runtime, which a plain class literal loses to erasure.
         */
        override fun getType(): Type {
            return object : TypeToken<FailResponse<LoginEntity>>() {}.type
        }
    }


    /**
     * Submits the deletion request with account and code as separate arguments. logOffSuccess runs
     * only on a success response, and every failure or error ends in a toast instead.
     */
    fun applyAccountDestroy(account: String?, code: String?, loadingView: LoadingView2?,
                            logOffSuccess: () -> Unit) {
        UserInfoRepository
            .verifySms(account, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogOffApplyObserver(loadingView, logOffSuccess))
    }

    class LogOffApplyObserver(loadingView: LoadingView2?, private val logOffSuccess: () -> Unit) :
        ResponseObserver<Any, Any>(loadingView) {

        override fun onSuccess(t: Any) {
            logOffSuccess()
        }

        /**
         * Four known codes get fixed messages. Any other code, including a null response, falls
         * through to the server's own message.
         */
        override fun onFail(response: FailResponse<Any>?) {
            when (response?.code) {
                "E_SMS_CODE_NOT_RIGHT" -> ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "短信验证码错误")
                "E_USER_ACCOUNT_DESTROY" -> ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "该用户不存在，请注册～")
                "E_USER_ACCOUNT_APPLY" -> ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "不可重复申请")
                "E_USER_ACCOUNT_APPLY_FAIL" -> ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "账号注销申请失败")
                else -> ToastUtil2.show(EVBaseNetworkClient.instanceLazy, response?.message)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "账号注销申请异常，请稍后重试。")
        }

    }

    /**
     * Checks the account through checkUsername. recoverAccountSuccess fires only on success, while
     * failures show the server message and errors show a fixed toast.
     */
    fun recoverAccount(account: String?, loadingView: LoadingView2?,
                       recoverAccountSuccess: () -> Unit) {
        UserInfoRepository
            .checkUsername(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecoverAccountObserver(loadingView, recoverAccountSuccess))
    }


    class RecoverAccountObserver(loadingView: LoadingView2?,
                                 private val recoverAccountSuccess: () -> Unit) :
        ResponseObserver<Any, Any>(loadingView) {

        override fun onSuccess(t: Any) {
            recoverAccountSuccess()
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, response?.message)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "恢复账号异常，请稍后重试。")
        }
    }

}
