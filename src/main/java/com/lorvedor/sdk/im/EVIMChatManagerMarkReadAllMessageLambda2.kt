package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import io.reactivex.ObservableSource
internal object EVIMChatManagerMarkReadAllMessageLambda2 : (String) -> ObservableSource<out BaseResponse<Any>> {
    override fun invoke(lastMessageId: String): ObservableSource<out BaseResponse<Any>> {
        // Passes the incoming id as the only argument of deleteChatMessages.
        return IMRepository.deleteChatMessages(lastMessageId)
    }
}
