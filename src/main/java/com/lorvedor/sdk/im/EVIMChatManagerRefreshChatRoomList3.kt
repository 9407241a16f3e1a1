/*
 * Converts cached chat room records into chat room entities through DataTransfer and returns them
 * as an ArrayList.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.util.DataTransfer
import entity.ChatRoomCacheEntity
internal object EVIMChatManagerRefreshChatRoomList3 : (List<ChatRoomCacheEntity>) -> ArrayList<EVIMChatRoomEntity> {
    override fun invoke(cacheEntities: List<ChatRoomCacheEntity>): ArrayList<EVIMChatRoomEntity> {
        return DataTransfer.toChatRoomEntities(cacheEntities)
    }
}
