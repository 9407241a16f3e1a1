package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.util.DataTransfer
import entity.ChatMessageCacheEntity
/**
 * Holds no state, so one shared instance serves every conversion call.
 */
internal object EVIMChatManagerGetHistoryChatMessageFromCacheLambda2 : (List<ChatMessageCacheEntity>) -> ArrayList<EVIMMessageEntity> {
    override fun invoke(it: List<ChatMessageCacheEntity>): ArrayList<EVIMMessageEntity> {
        return DataTransfer.toMessageEntities(it)
    }
}
