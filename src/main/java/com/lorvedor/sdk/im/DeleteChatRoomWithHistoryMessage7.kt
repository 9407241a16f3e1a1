/*
 * No-op handler that discards the server response it receives.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

internal object DeleteChatRoomWithHistoryMessage7 : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        //ignore
    }

}
