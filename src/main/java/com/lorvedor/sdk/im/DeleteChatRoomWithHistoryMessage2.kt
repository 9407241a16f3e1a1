/*
 * Deletes the stored chat room and its history messages for the captured remote id.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.repository.MessageRepository

internal class DeleteChatRoomWithHistoryMessage2(private val remoteImId: String) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        MessageRepository.deleteChatRoomWithHistoryMessage(remoteImId)
    }

}
