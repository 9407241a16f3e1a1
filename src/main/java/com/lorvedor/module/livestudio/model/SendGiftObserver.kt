/*
 * Reports the result of the graffiti gift request from GiftModel.sendGraffitiGifts: it calls the
 * callback on success and shows the server message as a toast on failure.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil2

/**
 * 发送礼物观察者
 */
class SendGiftObserver(private val onSuccess: (() -> Unit)?) : ResponseObserver<Any, Any>() {

    override fun onFail(response: FailResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
    }

    override fun onException(e: Throwable) {
        e.printStackTrace()
        // A thrown error has no server message, so a fixed retry text is shown instead.
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "涂鸦礼物发送失败，请稍后重试。")
    }

    override fun onSuccess(t: Any) {
        onSuccess?.invoke()
    }

}
