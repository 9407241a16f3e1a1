/*
 * Drives teenager-mode screens by calling ConfigRepository and passing results to the attached
 * TeenagerView. Each public method starts one request and subscribes a ResponseObserver whose
 * onSuccess logs under TAG and calls a matching view callback. Every view call goes through view?,
 * so results that arrive while no view is set are dropped. Password inputs are MD5-hashed before
 * they are sent. Failure handling differs per method: the password calls toast the server message,
 * prepareVideo toasts and reports null, and fetchTeenagerList only logs.
 */
package com.brivatix.video.mvp.presenter

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.Md5Util
import com.renrovia.common.util.ToastUtil2

import repository.ConfigRepository
import t4.TeenagerView

class TeenagerPresenter : BasePresenterLy<TeenagerView>() {
    companion object {
        const val TAG = "TeenagerPresenter"
    }

    /**
     * 验证青少年模式密码
     */
    fun verifyPassword(pswd: String) {
        // The repository receives the Md5Util digest, never the raw input; createPassword and
        // changePassword hash the same way, so all three send comparable values.
        ConfigRepository.verifyPassword(Md5Util.getMD5(pswd))
            .subscribe(object: ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    LogUtil.log(TAG, t.toString())
                    view?.onPasswordVerified()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.log(TAG, response!!.message)
                    // The failure message is shown as a toast, with the instance from
                    // EVBaseNetworkClient.getInstanceLazy() passed as ToastUtil2's first argument.
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response.message)
                }

                override fun onError(e: Throwable) {
                    // onError only logs here; unlike onFail, it shows no toast and the view is not
                    // told.
                    LogUtil.log(TAG, e.message)
                }
            })
    }

    /**
     * 防沉迷进入视频态验证
     */
    fun prepareVideo(vid: String) {
        ConfigRepository.prepareVideo(vid)
            .subscribe(object: ResponseObserver<VideoPrepareEntity, Any>() {
                override fun onSuccess(t: VideoPrepareEntity) {
                    LogUtil.log(TAG, t.toString())
                    view?.onVideoPrepared(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.log(TAG, response!!.message)
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response.message)
                    // Both onFail and onError call onVideoPrepared with null, so the view hears
                    // back whichever of the three callbacks fires.
                    view?.onVideoPrepared(null)
                }

                override fun onError(e: Throwable) {
                    LogUtil.log(TAG, e.message)
                    view?.onVideoPrepared(null)
                }
            })
    }

    /**
     * 获取青少年列表
     */
    fun fetchTeenagerList(page: Int, pageSize: Int) {
        // page and pageSize go to the repository unchanged; failures are only logged, so the view
        // is told only about successful loads.
        ConfigRepository.fetchTeenagerList(page, pageSize)
            .subscribe(object: ResponseObserver<TeenagerListInfo, Any>() {
                override fun onSuccess(t: TeenagerListInfo) {
                    LogUtil.log(TAG, t.toString())
                    view?.onTeenagerListLoaded(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.log(TAG, response!!.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.log(TAG, e.message)
                }
            })
    }

    /**
     * 设置青少年模式密码
     */
    fun createPassword(pswd: String) {
        ConfigRepository.createPassword(Md5Util.getMD5(pswd))
            .subscribe(object: ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    LogUtil.log(TAG, t.toString())
                    // Creation success calls onPasswordCreated; failures toast the same way
                    // verifyPassword does.
                    view?.onPasswordCreated()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.log(TAG, response!!.message)
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.log(TAG, e.message)
                }
            })
    }

    /**
     * 修改青少年模式密码
     */
    fun changePassword(pswd: String) {
        ConfigRepository.changePassword(Md5Util.getMD5(pswd))
            .subscribe(object: ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    LogUtil.log(TAG, t.toString())
                    // Success is reported as onTeenagerModeClosed; there is no separate
                    // password-changed callback on this path.
                    view?.onTeenagerModeClosed()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.log(TAG, response!!.message)
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.log(TAG, e.message)
                }
            })
    }
}
