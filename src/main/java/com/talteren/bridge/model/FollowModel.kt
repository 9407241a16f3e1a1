/*
 * Sends follow and unfollow requests on the IO scheduler and publishes each success as a
 * FollowStatus on one process-wide LiveData. Because that LiveData is shared, every FollowModel
 * and all of their observers see the same latest result. Results arrive on the main thread, so the
 * handlers can call setValue directly. A fail response toasts the server message, and a thrown
 * error toasts a fixed retry message. In both cases the LiveData is left unchanged.
 */
package com.talteren.bridge.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class FollowModel : ViewModel() {

    // Single instance shared by every FollowModel
    class FollowLiveData private constructor() : LiveData<FollowStatus>() {
        companion object {
            /**
             * Holds the shared LiveData and stays null until getInstance is first called.
             */
            private var instance: FollowLiveData? = null

            /**
             * Creates the LiveData on the first call and returns the stored instance on later
             * calls.
             */
            fun getInstance(): FollowLiveData {
                if (instance == null) {
                    synchronized(this) {
                        instance = FollowLiveData()
                    }
                }

                return instance!!
            }
        }

        override fun postValue(value: FollowStatus?) {
            super.postValue(value)
        }

        /**
         * Widened to public so the request handlers below can write the result. As with any
         * LiveData.setValue, it must run on the main thread, which observeOn(mainThread) provides
         * here.
         */
        public override fun setValue(value: FollowStatus?) {
            super.setValue(value)
        }
    }

    /**
     * userId may be null because it is copied straight from the follow or unfollow argument.
     */
    class FollowStatus(val userId: String?, val followed: Boolean)

    /**
     * Although this is lazy per model, every FollowModel resolves to the same singleton. A result
     * written by one model therefore reaches observers registered through another.
     */
    val followResult by lazy {
        FollowLiveData.getInstance()
    }

    fun follow(userId: String?, sourceId: String? = null) {
        UserApi.follow(userId, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onSuccess(t: DataEntity) {
                    followResult.value = FollowStatus(userId, true)
                }

                // entity may be null, in which case a null message is passed to the toast.
                override fun onFail(entity: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), entity?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "关注失败，请稍后重试。")
                }
            })
    }

    fun unfollow(userId: String?, sourceId: String? = null) {
        UserApi.unfollow(userId, sourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                // Only a success changes the published state; failures keep the last FollowStatus
                // in place.
                override fun onSuccess(t: DataEntity) {
                    followResult.value = FollowStatus(userId, false)
                }

                override fun onFail(entity: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), entity?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "取消关注失败，请稍后重试。")
                }
            })
    }
}
