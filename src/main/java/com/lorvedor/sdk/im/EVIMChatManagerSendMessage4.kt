/*
 * Maps a cached message to the repository's send call, but always sends the name and entity
 * captured at construction and ignores the argument, so every invoke resends that same entity.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import kotlin.jvm.internal.Lambda
import entity.ChatMessageCacheEntity
import io.reactivex.Observable
internal class EVIMChatManagerSendMessage4(
    private val name: String?,
    private val dbUserChatContentEntity: ChatMessageCacheEntity
) : Lambda<Observable<out SendMessageEntity?>?>(1), Function1<ChatMessageCacheEntity, Observable<out SendMessageEntity?>?> {

    override fun invoke(p1: ChatMessageCacheEntity): Observable<out SendMessageEntity?> {
        return IMRepository.sendMessage(name, dbUserChatContentEntity)
    }
}
