package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import ua.p_2

internal object EVIMChatManagerMarkReadAllMessageLambda2 : (String) -> p_2<out BaseResponse<Any>> {
    override fun invoke(lastMessageId: String): p_2<out BaseResponse<Any>> {
        // Passes the incoming id as the only argument of deleteChatMessages.
        return IMRepository.deleteChatMessages(lastMessageId)
    }
}
