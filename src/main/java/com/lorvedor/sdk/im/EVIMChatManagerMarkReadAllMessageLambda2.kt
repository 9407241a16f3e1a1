package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import io.reactivex.ObservableSource
internal object EVIMChatManagerMarkReadAllMessageLambda2 : (String) -> ObservableSource<out BaseResponse<Any>> {
    override fun invoke(lastMessageId: String): ObservableSource<out BaseResponse<Any>> {
        // Passes no peer, so every conversation is marked read up to the incoming id.
        return IMRepository.markMessagesRead("", lastMessageId)
    }
}
