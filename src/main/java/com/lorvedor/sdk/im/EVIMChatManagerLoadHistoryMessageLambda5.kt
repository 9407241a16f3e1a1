package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity

/**
 * Hands the accumulated list to the same listener used on the error path.
 */
internal class EVIMChatManagerLoadHistoryMessageLambda5(private val listener: (ArrayList<HistoryChatMessageEntity>) -> Unit, private val historyMessageList: ArrayList<HistoryChatMessageEntity>) : () -> Unit {
    override fun invoke() {
        listener.invoke(historyMessageList)
    }

}
