/*
 * Ignores its string input and deletes the cached chat room for the captured remote id.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.repository.ChatRoomRepository

internal class DeleteChatRoomWithHistoryMessage1(private val remoteImId: String) : (String) -> Unit {
    override fun invoke(it: String) {
        ChatRoomRepository.deleteChatRoom(remoteImId)
    }

}
