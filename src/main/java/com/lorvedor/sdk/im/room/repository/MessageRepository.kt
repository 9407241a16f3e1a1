/*
 * Keeps chat messages in the local database through one lazily fetched DAO, keyed by the session
 * owner and the remote user. Server history is mapped entry by entry into cache entities. Every
 * insert here goes through insertMessage, which drops a red envelope already stored under the same
 * owner and message id. Opening an envelope rewrites the stored envelope's content and adds a
 * local notice. The privacy tip is checked and added off the main thread when the latest message
 * is not from today. Methods that read the owner id from the user session throw when none is set,
 * so a session must exist first.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.ImMessageUtils
import com.renrovia.common.util.LogUtil
import com.lorvedor.sdk.im.util.UserSession
import com.renrovia.common.util.DateFormatter
import dao.ChatContentDao
import entity.ChatMessageCacheEntity
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.renrovia.common.util.JsonUtils
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * Description: 数据存储仓库
 *
 * ```
 *  将聊天数据存储到本地数据库，并提供给其它模块
 *
 * ```
 */
internal object MessageRepository {
    /**
     * lazy defers the database and DAO lookup to the first message access; Kotlin's default lazy
     * is synchronized, so the DAO is fetched once even across threads.
     */
    private val messageDaoLazy = lazy { IMDatabase.getInstance().getMessageDao() }
    private val messageDao: ChatContentDao
        get() = messageDaoLazy.value
    /**
     * Read from the session on every access, not cached, so a changed owner is picked up; when
     * none is set it throws, which in getTodaySendLastPrivacyTips ends in onError and a null
     * callback.
     */
    private val ownerImId: String
        get() = UserSession.ownerImId ?: throw Exception("未设置 ownerImId")

    private val TAG = MessageRepository::class.java.simpleName

    fun saveChatHistory(remoteImId: String, list: ArrayList<HistoryChatMessageEntity>?) {
        LogUtil.debug(
            TAG,
            "-----------------------------------------------------------------------------"
        )
        LogUtil.debug(
            TAG,
            "| 保存聊天记录到本地数据库： ${list?.size} 条"
        )
        LogUtil.debug(
            TAG,
            "-----------------------------------------------------------------------------"
        )
        // A null list logs null as the count and stores nothing; each entry is stored under the
        // current owner, with a null user or message id turned into an empty string.
        list?.forEach {
            val messageEntity = ChatMessageCacheEntity()
            messageEntity.ownerImId = ownerImId
            messageEntity.remoteImId = remoteImId
            messageEntity.fromImUser = it.imUser ?: ""
            messageEntity.messageId = it.messageId ?: ""
            messageEntity.messageType = it.messageType
            messageEntity.messageContentType = it.messageContentType
            messageEntity.messageContent = it.messageContent
            messageEntity.messageTime = it.messageTime

            // Reusing the row and sessionId of a stored message with the same id keeps a re-saved history
            // row in its existing session, in place of the stored one.
            val message = findMessageById(remoteImId, it.messageId)
            if (message != null) {
                messageEntity.sessionId = message.sessionId
                messageEntity.rowId = message.rowId
            }
            val rowId = insertMessage(messageEntity)
            LogUtil.debug(
                TAG,
                "| 将聊天数据[$it]保存到数据库，保存到数据的 rowId = $rowId"
            )
        }
        LogUtil.debug(
            TAG,
            "-----------------------------------------------------------------------------"
        )
    }


    /**
     * Only red envelope messages are checked for duplicates: if the DAO already holds one with the
     * same owner and message id, nothing is written and 0 is returned in place of a row id. Other
     * content types go straight to the DAO insert, whose result is returned as the row id.
     */
    fun insertMessage(dbMessageEntity: ChatMessageCacheEntity): Long {
        if (dbMessageEntity.messageContentType == MessageType.RED_ENVELOPE.type) {
            //  判断 要存储的消息类型是否为红包
            //  且该红包已经存储过了。
            val historyMessageByMessageId = messageDao.findMessage(
                dbMessageEntity.ownerImId, dbMessageEntity.messageId
            )
            if (!historyMessageByMessageId.isNullOrEmpty()) {
                return 0L
            }
        }
        return messageDao.insert(dbMessageEntity)
    }

    /**
     * 红包已领取: marks the stored envelope message opened and stores the notice of its opening (content the
     * given text, or "你领取了对方的红包"); returns that notice, or null when the envelope message is not stored
     */
    fun updateRedEnvelopeStatus(
        ownerImId: String,
        remoteImId: String,
        messageId: String,
        redEnvelopeStatus: String?,
    ): EVIMMessageEntity? {
        // No stored envelope with this id means nothing is changed and no notice is made.
        val message = messageDao.findMessageById(ownerImId, remoteImId, messageId).firstOrNull() ?: return null
        val redEnvelope = JsonUtils.fromJson(message.messageContent, MessageRedEnvelopeContent::class.java)
        redEnvelope?.isOpened = true
        message.messageContent = JsonUtils.toJson(redEnvelope)
        messageDao.update(message)
        val openRedEnvelope = MessageOpenRedEnvelopContent()
        openRedEnvelope.messageId = messageId
        openRedEnvelope.content = redEnvelopeStatus ?: "你领取了对方的红包"
        val notice = ChatMessageCacheEntity()
        // 0: a local message, as the socket stores an opening
        notice.messageId = "0"
        notice.ownerImId = ownerImId
        notice.remoteImId = remoteImId
        notice.fromImUser = ownerImId
        notice.messageType = "2"
        notice.messageContentType = MessageType.OPEN_RED_ENVELOPE.type
        notice.messageContent = JsonUtils.toJson(openRedEnvelope)
        // Stored in whole seconds, matching the times-1000 scaling when the privacy check reads
        // messageTime; 5500 ms becomes "5".
        notice.messageTime = (System.currentTimeMillis() / 1000).toString()
        // The notice's content type is not a red envelope, so insertMessage never skips it, and
        // the returned row id is kept on the entity before conversion.
        notice.rowId = insertMessage(notice)
        return DataTransfer.toMessageEntity(notice)
    }

    fun findMessageById(remoteImId: String, messageId: String?): ChatMessageCacheEntity? {
        return messageDao.findMessageById(ownerImId, remoteImId, messageId ?: "").firstOrNull()
    }

    fun deleteChatRoomWithHistoryMessage(remoteImId: String) {
        val size = messageDao.countMessages(ownerImId, remoteImId)

        LogUtil.info(
            "deleteChatRoomWithHistoryMessage",
            "1 删除了与 $remoteImId 的 $size 条数据"
        )
    }

    /**
     *  若最后一条聊天记录不是今日的，则插入一条隐私提示消息，并通过 listener 回调该消息
     */
    fun getTodaySendLastPrivacyTips(
        remoteImId: String,
        listener: (message: EVIMMessageEntity?) -> Unit
    ) {
        var firstEntity: EVIMMessageEntity? = null

        // One dummy item carries the work onto the io scheduler; the lookup and any insert both
        // run there, and only the listener call moves to the main thread.
        Observable.just("").subscribeOn(Schedulers.io()).map {
            val messages = messageDao.findLatestMessage(ownerImId, remoteImId)

            val firstSending = messages.firstOrNull()

            // Stored times are seconds, so they are scaled to milliseconds for the today check.
            val messageTime = ImMessageUtils.parseLong(firstSending?.messageTime)

            return@map DateFormatter.isToday(messageTime * 1000)

        }.doOnNext { today ->
            if (!today) {
                val messageCacheEntity = ChatMessageCacheEntity()
                // The tip is sent as the owner, of now (the entity's messageTime).
                messageCacheEntity.messageId = "0"
                messageCacheEntity.ownerImId = ownerImId
                messageCacheEntity.remoteImId = remoteImId
                messageCacheEntity.fromImUser = ownerImId
                messageCacheEntity.messageType = "2"
                messageCacheEntity.messageContentType = MessageType.PRIVACY_TIPS.type
                messageCacheEntity.messageContent = "请注意保护个人隐私，文明聊天，禁止发违规内容与个人联系方式"
                insertMessage(messageCacheEntity)
                // Kept in the outer variable, which stays null when the latest message is from
                // today, so onNext passes null in that case.
                firstEntity = DataTransfer.toMessageEntity(messageCacheEntity)
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    listener(null)
                    return@subscribeBy
                },
                onComplete = {},
                onNext = {
                    listener(firstEntity)
                }
            )
    }
}
