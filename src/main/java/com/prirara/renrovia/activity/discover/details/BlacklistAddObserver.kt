/*
 * Handles the reply to a request that adds a user to the blacklist. When the data flag is true, it
 * shows a fixed success toast and runs the optional callback. A failure toasts the server message,
 * and an error toasts a fixed retry message.
 */
package com.prirara.renrovia.activity.discover.details

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity

class BlacklistAddObserver(private val onSuccess: (() -> Unit)?) :
    ResponseObserver<DataEntity, Any>() {
    override fun onSuccess(t: DataEntity) {
        // When the data flag is false, the request counts as neither a success nor a failure, so
        // no toast is shown and the callback does not run.
        if (t.data) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "加入黑名单成功")
            onSuccess?.invoke()
        }
    }

    override fun onFail(response: FailResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
    }

    override fun onError(e: Throwable) {
        ToastUtil2.show(
            EVBaseNetworkClient.getInstanceLazy(), "加入黑名单异常，请稍后重试。"
        )
    }
}
