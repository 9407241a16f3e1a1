/*
 * Ignores the response and reads the chat rooms from ChatRoomRepository, so the returned list
 * comes from local storage rather than from the response body.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import entity.ChatRoomCacheEntity
internal object EVIMChatManagerRefreshChatRoomList2 : (BaseResponse<ChatListEntity>) -> List<ChatRoomCacheEntity> {
    override fun invoke(baseResponse: BaseResponse<ChatListEntity>): List<ChatRoomCacheEntity> {
        return ChatRoomRepository.getChatRooms()
    }
}
