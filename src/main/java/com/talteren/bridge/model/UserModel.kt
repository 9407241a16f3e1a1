/*
 * Holds user-related screen state as LiveData and fills it from network calls that each run on an
 * IO thread and are observed on the main thread. checkFollowed and loadUserInfo both write
 * followState, so whichever response arrives last decides what observers see. loadRechargeInfo
 * caches the recharge list before publishing it. voteOption reports only a true or false result
 * through BooleanCallbackObserver.
 */
package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.UserApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.util.RechargeCache
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.RechargeInfo
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import io.reactivex.disposables.Disposable
import com.lorvedor.sdk.network.observer.BaseResponseObserver
import repository.RechargeRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class UserModel : ViewModel() {
    /**
     * Only loadUserInfo sets this, and it does so with postValue.
     */
    val userInfo = MutableLiveData<UserInfoEntity>()

    val rechargeInfos = MutableLiveData<ArrayList<RechargeInfo>>()

    /**
     * Written with setValue from main-thread callbacks. targetId inside each FollowState is
     * private, so observers can read only followed.
     */
    val followState = MutableLiveData<FollowState>()

    fun checkFollowed(targetId: String?) {
        UserApi.checkFollowed(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onSuccess(data: DataEntity) {
                    // Both branches amount to FollowState(targetId, data.data).
                    if(data.data) {
                        followState.value = FollowState(targetId, true)
                    } else {
                        followState.value = FollowState(targetId, false)
                    }
                }

                override fun onFailure(error: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), error?.message)
                    // Failure and error both publish followed = false, so every callback path here
                    // publishes a state.
                    followState.value = FollowState(targetId, false)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    followState.value = FollowState(targetId, false)
                }

            })
    }

    //充值信息
    fun loadRechargeInfo() {
        // Uses BaseResponseObserver, and only onSuccess and onError have behavior. On error the
        // failure is just logged, and rechargeInfos keeps its previous value.
        RechargeRepository.getRechargeInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<ArrayList<RechargeInfo>>() {
                override fun onSuccess(data: ArrayList<RechargeInfo>) {
                    // The list is cached before it is posted, so code that reads RechargeCache
                    // when the LiveData notifies already sees the new list.
                    RechargeCache.getInstance().saveRechargeInfos(data)
                    rechargeInfos.postValue(data)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Both callbacks are optional. callback runs after the LiveData updates, and errorCallback
     * receives the server message or the throwable's message, either of which may be null.
     */
    fun loadUserInfo(targetId: String?, callback: ((UserInfoEntity) -> Unit)? = null, errorCallback: ((String?) -> Unit)? = null) {
        UserInfoRepository.instance
            .getUserInfoByName(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(data: UserInfoEntity) {
                    // AppLocalConfig keeps it only when it is the logged-in user.
                    AppLocalConfig.saveUserInfo(data)
                    // postValue delivers later on the main thread while followState is set
                    // synchronously, so followState observers are notified before userInfo
                    // observers see the new entity.
                    userInfo.postValue(data)
                    followState.value = FollowState(targetId, data.followed)
                    callback?.invoke(data)
                }

                override fun onFailure(error: FailResponse<Any>?) {
                    errorCallback?.invoke(error?.message)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    errorCallback?.invoke(t.message)
                }

                // onFinish and onSubscribe only defer to the base class.
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    fun voteOption(optionId: String, callBack: (Boolean) -> Unit) {
        RechargeRepository.vote(optionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanCallbackObserver(callBack))
    }

    /**
     * Collapses the outcome into one boolean: true on success whatever the payload, false on a
     * server failure after a toast, or on a thrown error after logging.
     */
    class BooleanCallbackObserver(private val callBack: (Boolean) -> Unit) : ResponseObserver<Any, Any>() {
        override fun onSuccess(data: Any) {
            callBack.invoke(true)
        }

        override fun onFailure(error: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), error?.message)
            callBack.invoke(false)
        }

        override fun onError(t: Throwable) {
            t.printStackTrace()
            callBack.invoke(false)
        }

    }

    /**
     * followed is the only public field, and targetId stays private.
     */
    class FollowState(private val targetId: String?, val followed: Boolean)
}
