/*
 * Handles the reply to a post deletion. Any success body shows a fixed toast and then runs the
 * optional callback. A failure toasts the server message, and an error toasts a fixed retry
 * message.
 */
package com.prirara.renrovia.activity.discover.details

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2

class DeleteTrendObserver(private val onSuccess: (() -> Unit)?) :
    ResponseObserver<Any, Any>() {
    override fun onSuccess(t: Any) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "删除成功")
        onSuccess?.invoke()
    }

    override fun onFail(response: FailResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
    }

    override fun onError(e: Throwable) {
        ToastUtil2.show(
            EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。"
        )
    }
}
