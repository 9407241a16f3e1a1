package com.prirara.renrovia.activity.discover.details

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2

/**
 * Shows the outcome of a report request as a toast. The success body is ignored.
 */
class ReportObserver : ResponseObserver<Any, Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        ToastUtil2.show(
            EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。"
        )
    }

    override fun onFail(response: FailResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
    }

    override fun onSuccess(t: Any) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报成功")
    }
}
