/*
 * Wraps MicApi's mic-linking requests for the UI. Each public request method runs its call on the
 * IO scheduler, switches to the main thread, and reports back through optional success and fail
 * callbacks. A response counts as success only when its isSuccess() is true. Otherwise, or when an
 * error is thrown, fail gets a message that may be null. Two LiveData holders keep the latest mic
 * status and waiting-user list, which the setters fill.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import api.MicApi
import io.reactivex.schedulers.Schedulers
class MicModel : ViewModel() {
    /**
     * Written with postValue, so the setters may be called from any thread. If several values are
     * posted before the main thread runs, only the last is kept.
     */
    private val micStatus = MutableLiveData<MicStatus>()
    private val waitingUsers = MutableLiveData<ArrayList<MicWaitingUser>>()
    /**
     * Emptied in onCleared. micUserConfirm adds its subscription here, so that request is disposed
     * when the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()

    fun micUserConfirm(vid: String?, mid: String?, success: (() -> Unit)?, fail: ((errorMsg: String?) -> Unit)?) {
        // subscribeBy with an onComplete handler means the call is a Maybe. If it ends without a
        // value, the empty onComplete runs and neither callback is invoked.
        MicApi.micUserConfirm(vid, mid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    // On a refusal, fail gets the message from the response rather than from a
                    // throwable.
                    fail?.invoke(it.message)
                }
            }
        ).addTo(disposables)
    }

    fun micApply(vid: String?, success: (() -> Unit)?, fail: ((errorMsg: String?) -> Unit)?) {
        MicApi.micApply(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    fail?.invoke(it.message)
                }
            }
        )
    }

    /**
     * 上麦成功后调用后台接口
     */
    fun micStartConfirm(vid: String?, mid: String?, type: String, success: (() -> Unit)?, fail: ((errorMsg: String?) -> Unit)?) {
        // type is passed through unchanged, and unlike vid and mid it cannot be null.
        MicApi.micStartConfirm(vid, mid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    fail?.invoke(it.message)
                }
            }
        )
    }


    fun micCancel(vid: String?, success: (() -> Unit)?, fail: ((errorMsg: String?) -> Unit)?) {
        MicApi.micCancel(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    fail?.invoke(it.message)
                }
            }
        )
    }
    //下麦通知后台接口
    fun micStop(vid: String?, mid: String?, success: (() -> Unit)?=null, fail: ((errorMsg: String?) -> Unit)?=null) {
        // Both callbacks default to null, so a caller can send the stop notice and ignore its
        // result.
        MicApi.micStop(vid, mid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    fail?.invoke(it.message)
                }
            }
        )
    }

    fun chooseUserToLinkMic(vid: String?, name: String?, success: (() -> Unit)?, fail: ((errorMsg: String?) -> Unit)?) {
        // The chosen user is identified by name, which is sent with vid to MicApi.micChoose.
        MicApi.micChoose(vid, name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                fail?.invoke(it.message)
            },
            onComplete = {

            },
            onSuccess = {
                if (it.isSuccess()) {
                    success?.invoke()
                } else {
                    fail?.invoke(it.message)
                }
            }
        )
    }

    fun setMicStatus(micStatus: MicStatus) {
        this.micStatus.postValue(micStatus)
    }

    fun setWaitingUsers(users: ArrayList<MicWaitingUser>?) {
        // A null list is posted as it is, so observers of waitingUsers must handle null.
        waitingUsers.postValue(users)
    }

    override fun onCleared() {
        // clear() disposes the held subscriptions before the ViewModel is torn down, so their
        // pending callbacks no longer fire.
        disposables.clear()
        super.onCleared()
    }
}
