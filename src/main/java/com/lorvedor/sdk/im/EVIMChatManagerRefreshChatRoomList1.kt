/*
 * Records the outcome of a chat room list request in shared refs: success sets isSuccess, and
 * failure stores the response code and a message.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.renrovia.common.util.JsonUtils
import kotlin.jvm.internal.Ref

internal class EVIMChatManagerRefreshChatRoomList1(val isSuccess: Ref.BooleanRef, val failCode: Ref.ObjectRef<String>, val failMessage: Ref.ObjectRef<String>) : (BaseResponse<ChatListEntity>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<ChatListEntity>) {
        // isSuccess is only ever set to true here, so on failure the ref keeps whatever value it
        // started with.
        if (baseResponse.isSuccess) {
            isSuccess.element = true
        } else {
            failCode.element = baseResponse.code
            // When the server message is null, the JSON of the response data is used as the
            // failure text.
            failMessage.element = baseResponse.message ?: JsonUtils.toJson(baseResponse.data)
        }
    }
}
