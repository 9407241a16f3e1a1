package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity

internal class EVIMChatManagerLoadHistoryMessageLambda4(private val listener: (ArrayList<HistoryChatMessageEntity>) -> Unit, private val historyMessageList: ArrayList<HistoryChatMessageEntity>) : (Throwable) -> Unit {
    /**
     * On error the listener still gets the list gathered so far, possibly empty.
     */
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener.invoke(historyMessageList)
    }

}
