/*
 * A response callback that passes the response's isSuccess result to the optional listener as true
 * or false.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

internal class EVIMChatManagerMarkReadAllMessageByUser5(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        // When the listener is null, the result is dropped in both branches.
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            listener?.invoke(false)
        }
    }
}
