/*
 * Loads two paged user lists from UserApi and publishes each result through a LiveData for
 * observers. Each load runs its request on the IO scheduler, receives callbacks on the main
 * thread, and posts a successful body into followList or recommendUsers. Follow-list errors are
 * only printed or ignored, while the recommend load reports both exceptions and fail responses
 * through its fail callback.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.network.bean.RecommendUserEntity
import com.renrovia.network.bean.FollowListInfo
import io.reactivex.disposables.Disposable
import api.UserApi

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserFollowerViewModel : ViewModel() {

    val followList = MutableLiveData<FollowListInfo>()
    val recommendUsers = MutableLiveData<ArrayList<RecommendUserEntity>>()

    /**
     * Each call starts its own request, and a result replaces followList rather than adding to it,
     * so the field holds only the latest page delivered; if two calls overlap, whichever finishes
     * last wins.
     */
    fun loadFollowList(pageNum: Int, pageSize: Int) {
        UserApi.fetchFollowList(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<FollowListInfo, Any>() {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(entity: FollowListInfo) {
                    followList.postValue(entity)
                }

                // A fail response leaves followList unchanged and is not reported, so observers
                // get no signal that this page failed.
                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

            })
    }

    /**
     * fail runs on the main thread for both exceptions and fail responses but is never called on
     * success, so callers can use it to undo loading state or roll back a page counter.
     */
    fun loadRecommendUsers(pageNum: Int, pageSize: Int, fail: () -> Unit) {
        UserApi.fetchRecommendUsers(pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<RecommendUserEntity>, Any>() {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    fail()
                }

                override fun onSuccess(entity: ArrayList<RecommendUserEntity>) {
                    recommendUsers.postValue(entity)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    fail()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

}
