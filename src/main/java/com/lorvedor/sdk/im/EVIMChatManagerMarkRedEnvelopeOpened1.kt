/*
 * Marks cached red envelope messages with the given id as opened by decoding each one's JSON
 * content, setting opened and writing the message back through the DAO. A BooleanRef is shared
 * with the completion and error callbacks, and those callbacks report whether at least one message
 * was updated.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.renrovia.common.util.JsonUtils
import kotlin.jvm.internal.Ref

internal class EVIMChatManagerMarkRedEnvelopeOpened1(private val evIMChatManager: EVIMChatManager, private val messageId: String, private val isSuccess: Ref.BooleanRef) : (String) -> Unit {
    override fun invoke(it: String) {
        // The lookup uses the owner id and the message id; when nothing matches, the loop does not
        // run and isSuccess stays unchanged.
        val messages = evIMChatManager.messageDao.findMessages(evIMChatManager.ownerImId, messageId)
        val evIMChatManager = evIMChatManager
        for (message in messages) {
            val type = message.type
            // Messages of any other type that share the id are left untouched.
            if (type == MessageType.RED_ENVELOPE.type) {
                val messageRedEnvelopeContent = JsonUtils.fromJson(message.content, MessageRedEnvelopeContent::class.java)
                messageRedEnvelopeContent?.opened = true
                message.content = JsonUtils.toJson(messageRedEnvelopeContent)
                evIMChatManager.messageDao.update(message)
                isSuccess.element = true
            }
        }
    }
}
