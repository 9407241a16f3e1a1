/*
 * Loads one page of cached chat messages between the manager's owner and the captured remote id,
 * ignoring its string input. With no cursor it reads the newest messages; otherwise it reads those
 * before the given message id and time.
 */
package com.lorvedor.sdk.im

import entity.ChatMessageCacheEntity
import dao.ChatContentDao

internal class GetHistoryChatMessageFromCache1(
    private val lastMessageId: String?,
    private val chatManager: EVIMChatManager,
    private val remoteImId: String,
    private val limit: Int,
    private val lastMessageTime: String?
) : (String) -> List<ChatMessageCacheEntity> {
    override fun invoke(it: String): List<ChatMessageCacheEntity> {
        val messageDao: ChatContentDao = chatManager.messageDao
        // A null, empty or "0" id means no cursor, so lastMessageId "0" with limit 20 fetches the
        // latest 20.
        return if (lastMessageId == "0" || lastMessageId.isNullOrEmpty()) {
            messageDao.getLatestChatMessages(chatManager.ownerImId, remoteImId, limit)
        } else {
            // A missing lastMessageTime is passed as "0".
            messageDao.getChatMessagesBefore(chatManager.ownerImId, remoteImId, limit, lastMessageId, lastMessageTime ?: "0")
        }
    }

}
