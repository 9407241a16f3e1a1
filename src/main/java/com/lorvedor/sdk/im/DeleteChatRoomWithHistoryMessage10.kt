/*
 * Runs on a server response, whatever its outcome, and deletes the local chat room for the
 * captured remote id.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository

internal class DeleteChatRoomWithHistoryMessage10(private val remoteImId: String) : (BaseResponse<Any>) -> Unit {
    override fun invoke(it: BaseResponse<Any>) {
        ChatRoomRepository.deleteChatRoom(remoteImId)
    }

}
