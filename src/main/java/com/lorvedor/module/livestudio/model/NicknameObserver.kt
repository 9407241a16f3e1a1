/*
 * Handles the response to GiftModel.sendNicknameTool: on success it runs the caller's callback and
 * then sets the model's success flag to true, and on failure it shows the server message as a
 * toast.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.common.util.ToastUtil2

/**
 * 发送昵称道具
 */
class NicknameObserver(
    private val onSuccess: (() -> Unit)?,
    private val model: GiftModel
) : BaseObserver<Any>() {

    override fun onSuccess(t: Any?) {
        onSuccess?.invoke()
        model.success.value = true
    }

    override fun onFail(response: BaseResponse<Any>?) {
        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
    }

    override fun onException(e: Throwable) {

    }
}
