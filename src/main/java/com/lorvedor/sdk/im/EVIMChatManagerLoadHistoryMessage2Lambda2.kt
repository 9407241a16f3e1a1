package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.util.DataTransfer
import entity.ChatMessageCacheEntity
/**
 * Builds cache rows first so the same DataTransfer mapping used for cached history produces the
 * entities.
 */
internal class EVIMChatManagerLoadHistoryMessage2Lambda2(private val finalList:ArrayList<EVIMMessageEntity>,
                                                         private val manager: EVIMChatManager,
                                                         private val imId: String) : (BaseResponse<HistoryChatMessageListEntity>) -> Unit {
    override fun invoke(response: BaseResponse<HistoryChatMessageListEntity>) {
        val finalList2 = ArrayList<ChatMessageCacheEntity>()
        response.data?.messages?.forEach { cache ->
            val cacheEntity = ChatMessageCacheEntity()
            cacheEntity.ownerImId = manager.getOwnerImId()
            cacheEntity.remoteImId = imId
            // Null user or message id becomes an empty string; the other fields are copied
            // unchanged.
            cacheEntity.imUser = cache.imUser ?: ""
            cacheEntity.messageId = cache.messageId ?: ""
            cacheEntity.messageType = cache.messageType
            cacheEntity.messageContentType = cache.messageContentType
            cacheEntity.messageContent = cache.messageContent
            cacheEntity.messageTime = cache.messageTime
            finalList2.add(cacheEntity)
        }
        // Appends to the caller's list, so earlier contents stay; there is no success check.
        finalList.addAll(DataTransfer.toMessageEntities(finalList2))
    }
}
