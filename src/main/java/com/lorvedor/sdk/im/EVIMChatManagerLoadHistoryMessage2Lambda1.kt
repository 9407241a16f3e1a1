package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.room.repository.MessageRepository

internal class EVIMChatManagerLoadHistoryMessage2Lambda1(private val imId: String) : (BaseResponse<HistoryChatMessageListEntity>) -> Unit {
    override fun invoke(response: BaseResponse<HistoryChatMessageListEntity>) {
        // No success check: the page is saved as-is, and missing data passes null through.
        MessageRepository.saveChatHistory(imId, response.data?.messages)
    }
}
