/*
 * On a successful open-red-envelope response, this builds a local OPEN_RED_ENVELOPE message that
 * refers to the opened envelope's id. It stores that message through MessageRepository and puts
 * the converted entity into a shared ObjectRef, where other callbacks holding the same ref can
 * read it later. On a failed response, nothing is stored and the ref is left unchanged.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.room.repository.MessageRepository
import com.lorvedor.sdk.im.util.DataTransfer
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import kotlin.jvm.internal.Ref
import entity.ChatMessageCacheEntity
internal class EVIMChatManagerOpenRedPack1(val messageId: String, val customContent: String?, val evIMChatManager: EVIMChatManager, val remoteImId: String, val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>) : (BaseResponse<Any>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<Any>) {
        val messageId = messageId
        val customContent = customContent
        if (baseResponse.isSuccess) {
            val messageOpenRedEnvelopeContent = MessageOpenRedEnvelopContent()
            messageOpenRedEnvelopeContent.messageId = messageId
            // A null customContent falls back to the fixed default text on the next line.
            messageOpenRedEnvelopeContent.content = customContent
                    ?: "你领取了对方的红包"
            LogUtil.debug("messageId", "111 messageId = $messageId")
            // Looked up by owner id, the key under which cached messages are stored.
            val chatMessageCacheEntity = evIMChatManager.messageDao.findMessages(evIMChatManager.ownerImId, messageId).firstOrNull()
            // Sender of the cached red envelope message; falls back to the owner when it is not cached
            val senderImId = chatMessageCacheEntity?.senderImId
            // The new message reuses the envelope's messageId, so later lookups by that id can
            // find both the envelope message and this message.
            val messageCacheEntity = ChatMessageCacheEntity()
            messageCacheEntity.messageId = messageId
            messageCacheEntity.ownerImId = evIMChatManager.ownerImId
            messageCacheEntity.remoteImId = remoteImId
            messageCacheEntity.senderImId = senderImId ?: evIMChatManager.ownerImId
            messageCacheEntity.sendStatus = "2"
            messageCacheEntity.type = MessageType.OPEN_RED_ENVELOPE.type
            messageCacheEntity.content = JsonUtils.toJson(messageOpenRedEnvelopeContent)
            // The value returned by insertMessage is assigned to localId before conversion, so the
            // published entity carries it.
            messageCacheEntity.localId = MessageRepository.insertMessage(messageCacheEntity)
            evIMMessageEntity.element = DataTransfer.toMessageEntity(messageCacheEntity)
        }
    }
}
