package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.renrovia.common.util.LogUtil
import io.reactivex.ObservableSource
internal class EVIMChatManagerLoadHistoryMessageLambda2(private val imId: String,
                                                        private val lastMessageId: String?) : (String) -> ObservableSource<out BaseResponse<HistoryChatMessageListEntity>> {
    override fun invoke(messageId: String): ObservableSource<out BaseResponse<HistoryChatMessageListEntity>> {
        LogUtil.debug("loadHistoryMessage", "loadHistoryMessage  lastMessageId = $messageId")
        // A null captured lastMessageId is sent to the server as "0".
        return IMRepository.getChatHistory(imId, lastMessageId ?: "0")
    }
}
