/*
 * Handles the response to starting a fans task. On success it logs the entity and passes its Long
 * data to the callback, and the callback runs on no other path. A server failure toasts the server
 * message, and any other error toasts a fixed retry notice. LiveStudioModel.startFansTask creates
 * it with main-thread delivery.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.StartFansTaskEntity

 class StartFansTaskObserver(private val callBack: (Long) -> Unit) : ResponseObserver<StartFansTaskEntity, Any?>() {

    override fun onFail(response: FailResponse<Any?>?) {
        LogUtil.error("LiveStudioModel", response?.message)
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),response?.message)
    }

    override fun onOtherError(e: Throwable) {
        LogUtil.error("LiveStudioModel", e.message)
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"发起任务异常，请稍后重试。")
    }

    override fun onSuccess(data: StartFansTaskEntity) {
        LogUtil.info("LiveStudioModel", JsonUtils.toJson(data))
        callBack.invoke(data.data)
    }
}
