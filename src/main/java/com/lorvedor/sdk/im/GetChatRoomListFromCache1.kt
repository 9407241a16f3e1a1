/*
 * Ignores its string input and loads every chat room held in the chat room repository.
 */
package com.lorvedor.sdk.im

import entity.ChatRoomCacheEntity
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository

internal object GetChatRoomListFromCache1 : (String) -> List<ChatRoomCacheEntity> {
    override fun invoke(it: String): List<ChatRoomCacheEntity> {
        return ChatRoomRepository.getChatRooms()
    }

}
