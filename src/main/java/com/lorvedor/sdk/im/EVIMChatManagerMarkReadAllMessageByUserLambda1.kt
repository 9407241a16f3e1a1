package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.repository.ChatRoomRepository

internal class EVIMChatManagerMarkReadAllMessageByUserLambda1(private val remoteImId: String) : (String) -> String {
    override fun invoke(it: String): String {
        // Ignores its input and looks up the id from ChatRoomRepository for remoteImId.
        return ChatRoomRepository.getLastMessageId(remoteImId)
    }

}
