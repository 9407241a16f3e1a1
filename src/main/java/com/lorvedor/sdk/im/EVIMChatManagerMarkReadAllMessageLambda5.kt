package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

internal class EVIMChatManagerMarkReadAllMessageLambda5(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        // Only a successful response reports true; any other outcome reports false.
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            listener?.invoke(false)
        }
    }
}
