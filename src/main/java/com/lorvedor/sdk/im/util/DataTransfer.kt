/*
 * Converts between the database cache rows and the EVIM chat room and message entities. A chat
 * room row becomes an EVIMChatRoomEntity: its stored type string is resolved by parseMessageType,
 * call messages get a bracketed label, and open-red-envelope rows look up the referenced message
 * through the lazily opened message DAO to find its sender. Message rows convert both ways:
 * toMessageEntity parses the JSON content for each type, and toDbMessage serializes it back. The
 * list helpers convert element by element and keep the input order.
 */
package com.lorvedor.sdk.im.util

import entity.ChatMessageCacheEntity
import entity.ChatRoomCacheEntity
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.MessageCallContent
import com.lorvedor.sdk.im.entity.MessageGiftContent
import com.lorvedor.sdk.im.entity.MessageHookUpContent
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageLiveContent
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessagePrivateChatContent
import com.lorvedor.sdk.im.entity.MessageShareDiscoverContent
import com.lorvedor.sdk.im.entity.MessageTransferContent
import com.lorvedor.sdk.im.entity.MessageVideoContent
import com.lorvedor.sdk.im.entity.MessageWebLinkContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.repository.RedEnvelopeRepository
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil

/**
 * 数据库缓存实体与 EVIM 实体之间的相互转换
 */
object DataTransfer {
    /**
     * Lazy, so the database is opened on first use; in this object only the OPEN_RED_ENVELOPE path
     * of toChatRoomEntity touches it.
     */
    private val messageDao by lazy { IMDatabase.getDatabase().getMessageDao() }

    /**
     * Copies the cached fields one to one, then derives the display text and, for opened red
     * envelopes, replaces the sender of the last message.
     */
    private fun toChatRoomEntity(cache: ChatRoomCacheEntity): EVIMChatRoomEntity {
        val chatRoomEntity = EVIMChatRoomEntity()
        // A null or unrecognised type string resolves to UNKNOWN, which falls into the plain-text
        // branch below.
        val messageType = parseMessageType(cache.lastMessageContentType)
        chatRoomEntity.remoteImId = cache.remoteImId
        chatRoomEntity.remoteUserAvatar = cache.remoteUserAvatar
        chatRoomEntity.remoteUserNickname = cache.remoteUserNickname
        chatRoomEntity.lastMessageFrom = cache.fromImUser
        chatRoomEntity.lastMessageTime = cache.lastMessageTime
        chatRoomEntity.lastMessageId = cache.lastMessageId
        chatRoomEntity.lastMarkReadMessageId = cache.lastMarkReadMessageId
        chatRoomEntity.unreadCount = cache.unreadCount
        chatRoomEntity.lastOperationTime = cache.lastOperationTime
        chatRoomEntity.lastMessageType = messageType


        // The label depends on callType: "1" gives the video-call label, "2" the voice-call label,
        // and any other value, or a null parse result, gives the generic call label.
        if (messageType == MessageType.CALL) {
            val callContent = JsonUtils.fromJson(cache.lastMessageContent, MessageCallContent::class.java)
            val callTextContent = when (callContent?.callType) {
                "1" -> "[视频通话]"
                "2" -> "[语音通话]"
                else -> "[通话]"
            }
            chatRoomEntity.lastMessageTextContent = callTextContent
        } else {
            // Every other type keeps the raw stored string, so for JSON-backed types such as IMAGE
            // this text is the JSON itself, not a readable summary.
            chatRoomEntity.lastMessageTextContent = cache.lastMessageContent
        }

        // Overrides the lastMessageFrom set above with the sender of the red envelope message
        // being opened.
        if(messageType == MessageType.OPEN_RED_ENVELOPE){
            LogUtil.log("TAGdebug", "dbChatRoomEntity.messageContent = "+cache.lastMessageContent)
            val openRedEnvelopeContent = JsonUtils.fromJson(cache.lastMessageContent, MessageOpenRedEnvelopContent::class.java)
            val messageId = openRedEnvelopeContent?.messageId
            LogUtil.log("TAGdebug", "messageId = $messageId")
            // 通过被领取红包的消息找到红包发送者
            val dbMessage = messageDao.findMessage(UserSession.imUserId?:"",messageId?:"")
            var fromImUser: String? = null
            // With no matching row, lastMessageFrom becomes null rather than keeping the cached
            // fromImUser; with several rows, the first one wins.
            if (dbMessage.isNotEmpty()){
                fromImUser = dbMessage[0].fromImUser
            }
            LogUtil.log("TAGdebug", "fromImUser = $fromImUser")
            chatRoomEntity.lastMessageFrom = fromImUser
        }

        return chatRoomEntity
    }

    /**
     * Scans a fixed list in order and returns the first entry whose type string equals the input.
     * UNKNOWN is not in the list and is returned only as the fallback. A MessageType left out of
     * this list is always read back as UNKNOWN, even if toDbMessage wrote its type string.
     */
    private fun parseMessageType(messageType: String?): MessageType {
        return listOf(
            MessageType.TEXT,
            MessageType.PRIVACY_TIPS,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE,
            MessageType.ACCOST,
            MessageType.CALL,
            MessageType.WEB,
            MessageType.DISCOVER
        ).firstOrNull {
            messageType == it.type
        } ?: MessageType.UNKNOWN
    }

    /**
     * Returns a new list in the same order as the input; an empty input gives an empty list.
     */
    fun toChatRoomEntities(list: List<ChatRoomCacheEntity>): ArrayList<EVIMChatRoomEntity> {
        return ArrayList<EVIMChatRoomEntity>().apply {
            for (dbChatRoomEntity in list) {
                add(toChatRoomEntity(dbChatRoomEntity))
            }
        }
    }

    /**
     * Copies the identity fields, then fills only the content field that matches the parsed type.
     * Every other content field keeps the default that EVIMMessageEntity gives it.
     */
    fun toMessageEntity(dbMessageEntity: ChatMessageCacheEntity): EVIMMessageEntity {
        val evIMMessageEntity = EVIMMessageEntity()
        evIMMessageEntity.rowId = dbMessageEntity.rowId
        evIMMessageEntity.from = dbMessageEntity.fromImUser
        evIMMessageEntity.time = dbMessageEntity.messageTime
        evIMMessageEntity.messageId = dbMessageEntity.messageId
        val messageType = parseMessageType(dbMessageEntity.messageContentType)
        evIMMessageEntity.messageType = messageType
        val contentJson = dbMessageEntity.messageContent
        LogUtil.log(
            "dbMessageEntity2EVIMMessageEntity",
            "${dbMessageEntity.messageContent}  ---  $messageType"
        )
        // TEXT, PRIVACY_TIPS, ACCOST and UNKNOWN keep the stored string as text; every other
        // branch deserializes it into that type's content class.
        when(messageType) {
            MessageType.TEXT -> evIMMessageEntity.messageTextContent = contentJson
            MessageType.PRIVACY_TIPS -> evIMMessageEntity.messageTextContent = contentJson
            MessageType.IMAGE -> evIMMessageEntity.messageImageContent =
                JsonUtils.fromJson(contentJson, MessageImageContent::class.java)
            // Unlike the other branches, this passes the whole cache row to RedEnvelopeRepository
            // instead of parsing contentJson here.
            MessageType.RED_ENVELOPE -> evIMMessageEntity.messageRedEnvelopeContent =
                RedEnvelopeRepository.getRedEnvelopeContent(dbMessageEntity)
            MessageType.PRIVATE_CHAT -> evIMMessageEntity.messagePrivateChatContent =
                JsonUtils.fromJson(contentJson, MessagePrivateChatContent::class.java)
            MessageType.VIDEO -> evIMMessageEntity.messageVideoContent =
                JsonUtils.fromJson(contentJson, MessageVideoContent::class.java)
            MessageType.GIFT -> evIMMessageEntity.messageGiftContent =
                JsonUtils.fromJson(contentJson, MessageGiftContent::class.java)
            MessageType.LIVE -> evIMMessageEntity.messageLiveContent =
                JsonUtils.fromJson(contentJson, MessageLiveContent::class.java)
            MessageType.TRANSFER -> evIMMessageEntity.messageTransferContent =
                JsonUtils.fromJson(contentJson, MessageTransferContent::class.java)
            MessageType.HOOK_UP -> evIMMessageEntity.messageHookUpContent =
                JsonUtils.fromJson(contentJson, MessageHookUpContent::class.java)
            MessageType.OPEN_RED_ENVELOPE -> evIMMessageEntity.messageOpenRedEnvelopContent =
                JsonUtils.fromJson(contentJson, MessageOpenRedEnvelopContent::class.java)
            MessageType.CALL -> evIMMessageEntity.messageCallContent =
                JsonUtils.fromJson(contentJson, MessageCallContent::class.java)
            MessageType.ACCOST -> evIMMessageEntity.messageTextContent = contentJson
            MessageType.WEB -> evIMMessageEntity.messageWebLinkContent =
                JsonUtils.fromJson(contentJson, MessageWebLinkContent::class.java)
            MessageType.DISCOVER -> evIMMessageEntity.messageShareDiscoverContent =
                JsonUtils.fromJson(contentJson, MessageShareDiscoverContent::class.java)
            // Keeps unrecognised content readable as text instead of dropping it.
            MessageType.UNKNOWN -> evIMMessageEntity.messageTextContent = contentJson
        }

        return evIMMessageEntity
    }

    /**
     * Same order-preserving, element-by-element mapping as toChatRoomEntities.
     */
    fun toMessageEntities(list: List<ChatMessageCacheEntity>): ArrayList<EVIMMessageEntity> {
        return ArrayList<EVIMMessageEntity>().apply {
            for (dbMessageEntity in list) {
                add(toMessageEntity(dbMessageEntity))
            }
        }
    }

    /**
     * Null sender, time and message id are stored as empty strings; rowId is copied unchanged.
     */
    fun toDbMessage(evIMMessageEntity: EVIMMessageEntity): ChatMessageCacheEntity {
        val dbMessageEntity = ChatMessageCacheEntity()
        dbMessageEntity.rowId = evIMMessageEntity.rowId
        dbMessageEntity.fromImUser = evIMMessageEntity.from ?: ""
        dbMessageEntity.messageTime = evIMMessageEntity.time ?: ""
        dbMessageEntity.messageId = evIMMessageEntity.messageId ?: ""
        val messageType = evIMMessageEntity.messageType
        // A null messageType leaves messageContentType null, and parseMessageType reads that back
        // as UNKNOWN.
        dbMessageEntity.messageContentType = messageType?.type
        // Types without a branch here, including UNKNOWN, are stored as
        // "{}" rather than their text, and a null messageType also lands here. toMessageEntity
        // reads those same types back as plain text, so their content does not survive a round
        // trip.
        val contentJson: String? = when (messageType) {
            // Text-like types are stored without JSON encoding, which matches how toMessageEntity
            // reads them back as raw strings.
            MessageType.TEXT, MessageType.PRIVACY_TIPS, MessageType.ACCOST -> evIMMessageEntity.messageTextContent
            MessageType.IMAGE -> JsonUtils.toJson(evIMMessageEntity.messageImageContent)
            // Written here as serialized JSON, but read back through RedEnvelopeRepository rather
            // than JsonUtils, so the two directions must agree on this shape.
            MessageType.RED_ENVELOPE -> JsonUtils.toJson(evIMMessageEntity.messageRedEnvelopeContent)
            MessageType.PRIVATE_CHAT -> JsonUtils.toJson(evIMMessageEntity.messagePrivateChatContent)
            MessageType.VIDEO -> JsonUtils.toJson(evIMMessageEntity.messageVideoContent)
            MessageType.GIFT -> JsonUtils.toJson(evIMMessageEntity.messageGiftContent)
            MessageType.LIVE -> JsonUtils.toJson(evIMMessageEntity.messageLiveContent)
            MessageType.TRANSFER -> JsonUtils.toJson(evIMMessageEntity.messageTransferContent)
            MessageType.HOOK_UP -> JsonUtils.toJson(evIMMessageEntity.messageHookUpContent)
            MessageType.OPEN_RED_ENVELOPE -> JsonUtils.toJson(evIMMessageEntity.messageOpenRedEnvelopContent)
            MessageType.CALL -> JsonUtils.toJson(evIMMessageEntity.messageCallContent)
            MessageType.WEB -> JsonUtils.toJson(evIMMessageEntity.messageWebLinkContent)
            MessageType.DISCOVER -> JsonUtils.toJson(evIMMessageEntity.messageShareDiscoverContent)
            else -> "{}"
        }
        dbMessageEntity.messageContent = contentJson

        return dbMessageEntity
    }
}
