/*
 * Adds or removes a user from the server blacklist and reports the outcome through a LiveData of
 * BlacklistResult shared by all instances. Each call posts one result. After an add, blacklisted
 * is true only when the server answers data true; after a remove, it is false only then. On fail,
 * error or data false, the result holds the opposite of the requested state. Toasts appear for
 * server failure messages, errors and successes, but not for a data-false answer.
 */
package com.talteren.bridge.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.repository.hibi.UserFollowerRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class BlacklistModel : ViewModel() {

    /**
     * Carries back the username passed to the request, so observers can tell which user a result
     * belongs to.
     */
    class BlacklistResult(
        val username: String?,
        val blacklisted: Boolean
    )

    /**
     * Shared singleton, so results from any BlacklistModel reach every observer.
     */
    val blackResult by lazy { BlackLiveData.getInstance() }

    fun addToBlacklist(username: String?) {
        UserFollowerRepository.updateBlacklist(username, UserFollowerRepository.BlacklistType.ADD_BLACKLIST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any?>() {
                public override fun onFail(response: FailResponse<Any?>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                    // A failed add reports the user as not blacklisted.
                    blackResult.postValue(
                        BlacklistResult(
                            username,
                            false
                        )
                    )
                }

                public override fun onError(e: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "加入黑名单异常，请稍后重试。"
                    )
                    blackResult.postValue(BlacklistResult(username, false))
                }

                public override fun onSuccess(t: DataEntity) {
                    // For example, data true posts (username, true) with a toast, and data false
                    // posts (username, false) silently.
                    if (t.data) {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getInstanceLazy(),
                            "加入黑名单成功"
                        )
                        blackResult.postValue(BlacklistResult(username, true))
                    } else {
                        blackResult.postValue(BlacklistResult(username, false))
                    }
                }
            })
    }

    fun removeFromBlacklist(username: String?) {
        UserFollowerRepository.updateBlacklist(username, UserFollowerRepository.BlacklistType.REMOVE_BLACKLIST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any?>() {
                public override fun onFail(response: FailResponse<Any?>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                    // A failed remove reports the user as still blacklisted.
                    blackResult.postValue(
                        BlacklistResult(
                            username,
                            true
                        )
                    )
                }

                public override fun onError(e: Throwable) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "移除黑名单异常，请稍后重试。"
                    )
                    blackResult.postValue(
                        BlacklistResult(
                            username,
                            true
                        )
                    )
                }

                public override fun onSuccess(t: DataEntity) {
                    // The mirror of the add case: data true posts blacklisted false, and data
                    // false posts true.
                    if (t.data) {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getInstanceLazy(),
                            "移除黑名单成功"
                        )
                        blackResult.postValue(BlacklistResult(username, false))
                    } else {
                        blackResult.postValue(BlacklistResult(username, true))
                    }
                }
            })
    }

    /**
     * Same singleton-with-public-setters pattern as the other LiveData holders in this package.
     */
    class BlackLiveData private constructor() : LiveData<BlacklistResult>() {

        companion object {
            private var instance: BlackLiveData? = null

            fun getInstance(): BlackLiveData {
                if (instance == null) {
                    synchronized(this) {
                        instance = BlackLiveData()
                    }
                }
                return instance!!
            }
        }

        public override fun postValue(value: BlacklistResult?) {
            super.postValue(value)
        }

        public override fun setValue(value: BlacklistResult?) {
            super.setValue(value)
        }
    }
}
