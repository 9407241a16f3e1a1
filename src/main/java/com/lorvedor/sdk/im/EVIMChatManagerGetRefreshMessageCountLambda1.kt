package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.util.safeInt
import kotlin.jvm.internal.Ref

internal class EVIMChatManagerGetRefreshMessageCountLambda1(private val unreadMessageCount: Ref.IntRef) : (BaseResponse<ChatListEntity>) -> Int {
    override fun invoke(it: BaseResponse<ChatListEntity>): Int {
        // Adds into the shared counter, so the total builds on its prior value; null data or
        // messages add nothing.
        it.data?.messages?.forEach { message ->
            unreadMessageCount.element += safeInt(message.unreadCount)
        }
        return unreadMessageCount.element
    }
}
