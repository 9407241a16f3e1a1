package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity
import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.room.repository.MessageRepository

internal class EVIMChatManagerLoadHistoryMessageLambda3(private val imId: String,
                                                        val historyMessageList: ArrayList<HistoryChatMessageEntity>,
                                                        val manager: EVIMChatManager) : (BaseResponse<HistoryChatMessageListEntity>) -> Unit {
    override fun invoke(response: BaseResponse<HistoryChatMessageListEntity>) {
        // Failed responses leave the saved id, the shared list and local storage untouched.
        if (response.isSuccess) {
            //记录最新的消息 id
            response.data?.messages?.firstOrNull()?.let { manager.saveLastMessageId(imId, it.messageId) }
            //保存到消息列表
            response.data?.messages?.let { it -> historyMessageList.addAll(it) }
            //存储到本地
            MessageRepository.saveChatHistory(imId, historyMessageList)
        }
    }

}
