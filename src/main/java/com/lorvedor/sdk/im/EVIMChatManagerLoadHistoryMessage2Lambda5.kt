package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse

/**
 * Stateless handler; the response is accepted and nothing is done with it.
 */
internal object EVIMChatManagerLoadHistoryMessage2Lambda5 : (BaseResponse<HistoryChatMessageListEntity>) -> Unit {
    override fun invoke(response: BaseResponse<HistoryChatMessageListEntity>) {

    }

}
