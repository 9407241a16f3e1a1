/*
 * Caches red envelope details in their own table, keyed by message id, so a later read shows the
 * stored state rather than the message's original content. getRedEnvelopeContent reads that table.
 * On a miss, it first stores the envelope through isRedEnvelopeReceivable and then falls back to
 * parsing the message content.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.util.ImMessageUtils
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import dao.RedEnvelopeDao
import entity.ChatMessageCacheEntity
import entity.RedEnvelopeCacheEntity

/**
 * Description: 红包仓库
 */
internal object RedEnvelopeRepository {
    private val redEnvelopeDaoLazy = lazy { IMDatabase.getInstance().getChatRoomDao() }
    private val redEnvelopeDao: RedEnvelopeDao
        get() = redEnvelopeDaoLazy.value
    /**
     * A stored row becomes content by a JSON round trip, so only fields with matching names carry
     * over.
     */
    fun getRedEnvelopeContent(dbMessageEntity: ChatMessageCacheEntity): MessageRedEnvelopeContent? {
        var content: MessageRedEnvelopeContent?
        val redEnvelopeEntity = dbMessageEntity.let {
            redEnvelopeDao.findByMessageId(dbMessageEntity.messageId)
        }.firstOrNull()
        if (redEnvelopeEntity == null) {
            // 查不到时先将红包信息存入数据库
            isRedEnvelopeReceivable(dbMessageEntity)
            // 没有查到则返回原数据
            content = JsonUtils.fromJson(
                dbMessageEntity.messageContent, MessageRedEnvelopeContent::class.java
            )
        } else {
            LogUtil.info(
                "RedEnvelopeRepository",
                "2 getMessageRedEnvelopeContent  读表获取的红包信息 messageId = ${dbMessageEntity.messageId} =  ${dbMessageEntity}"
            )
            LogUtil.info(
                "RedEnvelopeRepository",
                "historyByMessageId =  $redEnvelopeEntity"
            )
            content = JsonUtils.fromJson(
                JsonUtils.toJson(redEnvelopeEntity), MessageRedEnvelopeContent::class.java
            )
        }
        LogUtil.info(
            "RedEnvelopeRepository",
            "getMessageRedEnvelopeContent  红包信息 : $content"
        )
        return content
    }

    /**
     *  判断，改红包是否可以领取，并将红包信息存入数据库
     */
    fun isRedEnvelopeReceivable(dbMessageEntity: ChatMessageCacheEntity): Boolean {
        // Content that does not parse as an envelope gives false and stores nothing.
        val redEnvelope = JsonUtils.fromJson(
            dbMessageEntity.messageContent, RedEnvelopeCacheEntity::class.java
        ) ?: return false
        val redEnvelopeFromDB = redEnvelopeDao.findByMessageId(
            dbMessageEntity.messageId,
        ).firstOrNull()
        redEnvelope.messageId = dbMessageEntity.messageId

        val expireTime = ImMessageUtils.parseLong(redEnvelope.expireTime)

        // Checked before any write, so an envelope whose expiry parses negative, such as "-1", is
        // never stored or updated.
        if (0L > expireTime) {
            // 过期时间为负数时视为无效
            return false
        }

        // A first sighting is inserted whatever its opened flag. A known envelope is skipped when
        // the incoming content already says opened. Otherwise it is updated, keeping the markTime
        // read from the table.
        if (redEnvelopeFromDB == null) {
            // 没有查到则保存一条红包信息
            val affectRowCount = redEnvelopeDao.insert(redEnvelope)
            // A write the DAO reports as zero rows counts as not receivable.
            if (affectRowCount <= 0) {
                return false
            }
        } else if (redEnvelope.isOpened) {
            // 如果不为空，且已被领取，则不保存
            return false
        } else {
            // 否则说明红包还没有被领取，则将该数据保存入数据库，排序不变
            redEnvelope.markTime = redEnvelopeFromDB.markTime
            val affectRowCount = redEnvelopeDao.update(redEnvelope)
            if (affectRowCount <= 0) {
                return false
            }
        }

        // True means the envelope was written, by insert or by update.
        return true
    }
}
