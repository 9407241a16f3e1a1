package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import ua.p_2

internal class DeleteChatRoomWithHistoryMessage3(private val remoteImId: String) : (Unit) -> p_2<out BaseResponse<Any>> {
    override fun invoke(it: Unit): p_2<out BaseResponse<Any>> {
        return IMRepository.clearChatHistory(remoteImId)
    }

}
