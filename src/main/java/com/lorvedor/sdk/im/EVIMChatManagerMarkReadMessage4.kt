/*
 * A response callback that reports true to the optional listener when the response succeeded and
 * false otherwise.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

internal class EVIMChatManagerMarkReadMessage4(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        val listener = listener
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            // The listener hears about failed responses as well as successful ones.
            listener?.invoke(false)
        }
    }
}
