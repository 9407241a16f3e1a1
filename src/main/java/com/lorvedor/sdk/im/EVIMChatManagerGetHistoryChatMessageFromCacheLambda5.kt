package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.renrovia.common.util.LogUtil
import callback.MessageLoadCallback

internal class EVIMChatManagerGetHistoryChatMessageFromCacheLambda5(private val remoteImId: String, private val lastMessageId: String?, private val listener: MessageLoadCallback) : (ArrayList<EVIMMessageEntity>) -> Unit {
    override fun invoke(list: ArrayList<EVIMMessageEntity>) {
        LogUtil.info(EVIMChatManager.TAG, "获取到与【$remoteImId】的本地历史聊天记录 ${list.size} 条")
        // A null or empty lastMessageId means the first page; any other value is delivered as a
        // further page.
        if (lastMessageId.isNullOrEmpty()) {
            listener.onInitialLoad(list)
        }else{
            listener.onLoadMore(list)
        }
    }
}
