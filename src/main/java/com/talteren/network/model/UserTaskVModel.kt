/*
 * Holds watch-task data in LiveData and refreshes it by polling on a fixed delay. startPolling
 * loads once at once and then starts a repeating delayed emission. Its Disposable is kept through
 * updateDisposable, so the guard can ignore repeated starts while the loop runs and onCleared can
 * stop it. Each fetch runs on the IO scheduler and reports back on the main thread. Successes
 * replace taskData and failures are only logged. A successful submitTask triggers a fresh
 * loadTaskData instead of using its own response.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.WatchTaskData

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import repository.TaskRepository

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
class UserTaskVModel : ViewModel() {

    val taskData = MutableLiveData<WatchTaskData>()
    private var disposable: Disposable? = null

    fun startPolling(pollInterval: Long) {
        // A running subscription blocks a second loop, while a null or disposed one lets polling
        // start again.
        if (disposable == null || disposable!!.isDisposed) {
            LogUtil.info("UserTaskVModel", pollInterval.toString())
            loadTaskData()
            // delay plus repeat re-subscribes after each emission, so with pollInterval 10 loads
            // happen at about 0 s, 10 s, 20 s and so on until disposed.
            Observable.just("").delay(pollInterval, TimeUnit.SECONDS)
                .repeat().observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onNext(t: String) {
                        loadTaskData()
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Storing the subscription here lets the startPolling guard and onCleared
                        // see it.
                        updateDisposable(d)
                    }
                })
        }
    }

    /**
     *获取任务
     */
    fun loadTaskData() {
        TaskRepository.loadWatchTask()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<WatchTaskData, Any>() {
                override fun onSuccess(watchTaskResponse: WatchTaskData) {
                    LogUtil.info("UserTaskPresenter", watchTaskResponse.toString())
                    // Observers receive the whole latest response, replacing any earlier value.
                    taskData.postValue(watchTaskResponse)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.error("UserTaskPresenter", response?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("UserTaskPresenter", e.message)
                }
            })
    }


    fun submitTask(taskType: Int, metadata: Int) {
        TaskRepository.submitTask(taskType, metadata)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<WatchTaskData, Any>() {
                override fun onSuccess(watchTaskResponse: WatchTaskData) {
                    LogUtil.info("UserTaskPresenter", watchTaskResponse.toString())
                    // The submit response is only logged, and taskData is refreshed by a new
                    // fetch.
                    loadTaskData()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.error("UserTaskPresenter", response?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("UserTaskPresenter", e.message)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Only the polling subscription is held, so this stops polling and leaves single load or
        // submit calls running.
        disposable?.dispose()
    }

    /**
     * Returns 10 whatever configJson holds, including null.
     */
    fun getPollInterval(configJson: String?) : Long {
        return 10
    }

    fun updateDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }
}
