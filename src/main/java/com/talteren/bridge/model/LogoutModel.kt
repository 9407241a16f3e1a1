/*
 * Asks the user repository for the account status on an IO thread and handles the result on the
 * main thread. The response body is ignored, failures and errors show a toast, and completion
 * passes the given context to the guardian service's logout.
 */
package com.talteren.bridge.model

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.repository.hibi.UserInfoRepository
import config.ConfigHolder
import loading.LoadingView2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
@StabilityInferred(parameters = 0)
public class LogoutModel : ViewModel() {
    /**
     * Keeps the context only so onComplete can pass it on; the loading view goes to the base
     * observer.
     */
    private class LogoutObserver(
        loadingView: LoadingView2?,
        private val context: Context?
    ) : ResponseObserver<Any, Any>(loadingView) {
        override fun onSuccess(t: Any) {}
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.getMessage());
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请检查网络后重试");
        }

        override fun onComplete() {
            super.onComplete()
            // Under the RxJava contract onComplete is not delivered after onError, so this logout
            // is skipped when the request errors. It is also skipped when followGuardianService is
            // null.
            ConfigHolder.followGuardianService?.logout(context)
        }
    }

    fun logout(context: Context?, loadingView: LoadingView2?) {
        UserInfoRepository.fetchAccountStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogoutObserver(loadingView, context))
    }
}
