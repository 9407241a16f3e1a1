/*
 * Converts cached chat room entities into the SDK's chat room entities through DataTransfer and
 * returns the resulting ArrayList.
 */
package com.lorvedor.sdk.im

import entity.ChatRoomCacheEntity
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.util.DataTransfer

internal object GetChatRoomListFromCache2 : (List<ChatRoomCacheEntity>) -> ArrayList<EVIMChatRoomEntity> {
    override fun invoke(it: List<ChatRoomCacheEntity>): ArrayList<EVIMChatRoomEntity> {
        return DataTransfer.toChatRoomEntities(it)
    }

}
