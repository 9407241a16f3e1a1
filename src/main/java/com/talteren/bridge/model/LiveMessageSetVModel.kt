/*
 * Loads one page of a user's follow list and switches live messages on or off per name. Each
 * successful load replaces messages with that page instead of adding it to earlier pages. The
 * toggles delegate to EnableObserver and DisableObserver, which call back with the server's
 * Boolean only on success.
 */
package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.FollowUserInfoEntity
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.LogUtil
import api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LiveMessageSetVModel : ViewModel() {

    /**
     * Holds only the last page loaded. Observers receive each PageBean whole and must merge pages
     * themselves if they need more than one.
     */
    val messages = MutableLiveData<PageBean<FollowUserInfoEntity>>()


    fun loadMessages(name: String, page: Int, pageSize: Int) {
        // name is sent where FollowingVModel passes a userId to the same endpoint.
        UserApi.getFollowList(name, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            object : ResponseObserver<PageBean<FollowUserInfoEntity>, Any>(){
                override fun onSuccess(t: PageBean<FollowUserInfoEntity>) {
                    LogUtil.info("LiveMessageSetVModel", t.toString())
                    messages.value = t
                }

                override fun onFail(entity: FailResponse<Any>?) {
                    LogUtil.error("LiveMessageSetVModel", entity?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error("LiveMessageSetVModel", e.message)
                }
            })

    }

    /**
     * callback is not invoked if the request fails or errors, so a caller waiting on it gets no
     * answer in those cases.
     */
    fun enable(name: String, callback: (status: Boolean) -> Unit) {
        UserApi.enableLiveMessage(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(EnableObserver(callback))
    }

    fun disable(name: String, callback: (status: Boolean) -> Unit) {
        UserApi.disableLiveMessage(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(DisableObserver(callback))
    }

}
