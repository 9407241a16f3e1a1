/*
 * Sends a task request for the given action to ShareRepository and ignores the outcome. The
 * request runs on an IO thread, and TaskObserver only logs thrown errors, discarding both success
 * data and server failures.
 */
package com.talteren.bridge.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.repository.hibi.ShareRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class TaskModel : ViewModel() {

    fun requestTask(action: String?) {
        ShareRepository.getTask(action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskObserver())
    }

    class TaskObserver : ResponseObserver<Any, Any>() {
        override fun onSuccess(data: Any) {

        }

        override fun onFailure(error: FailResponse<Any>?) {
        }

        override fun onError(t: Throwable) {
            t.printStackTrace()
        }

    }
}
