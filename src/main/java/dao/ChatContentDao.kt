/*
 * Room declaration of the blocking reads and writes on cached chat messages, each message filed
 * under its owner id and remote id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import entity.ChatMessageCacheEntity

/**
 * 私聊消息表 user_chat_content_table
 */
@Dao
interface ChatContentDao {

    /**
     * REPLACE means a row that clashes with a stored one is overwritten instead of making the
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChatMessageCacheEntity): Long

    /**
     * Returns the number of rows changed: 0 when no row has the entity's row_id.
     */
    @Update
    fun update(entity: ChatMessageCacheEntity): Int

    /**
     * Deletes only when the row_id also belongs to this owner and remote; it returns 0 or 1.
     */
    @Query("DELETE FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId AND row_id = :rowId")
    fun deleteChatMessage(ownerImId: String, remoteImId: String, rowId: Long): Int

    /**
     * Oldest first, and row_id orders messages that share a time.
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId ORDER BY message_time, row_id")
    fun getMessages(ownerImId: String, remoteImId: String): List<ChatMessageCacheEntity>

    /**
     * A page of the messages older than the given one (by time, then id), newest first
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId AND (message_time < :lastMessageTime OR (message_time = :lastMessageTime AND message_id < :lastMessageId)) ORDER BY message_time DESC, message_id DESC LIMIT :limit")
    fun getHistoryMessages(ownerImId: String, remoteImId: String, lastMessageId: String, lastMessageTime: String, limit: Int): List<ChatMessageCacheEntity>

    /**
     * The whole conversation, newest first.
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId ORDER BY message_time DESC, row_id DESC")
    fun findByOwnerAndRemote(ownerImId: String, remoteImId: String): List<ChatMessageCacheEntity>

    /**
     * A list that holds at most one message, and is empty for a conversation with no messages.
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId ORDER BY message_time DESC, row_id DESC LIMIT 1")
    fun findLatestMessage(ownerImId: String, remoteImId: String): List<ChatMessageCacheEntity>

    /**
     * Returns a list because nothing here keeps message_id unique within a conversation.
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId AND message_id = :messageId")
    fun findMessageById(ownerImId: String, remoteImId: String, messageId: String): List<ChatMessageCacheEntity>

    /**
     * Searches every conversation of the owner, not just one remote.
     */
    @Query("SELECT * FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND message_id = :messageId")
    fun findMessage(ownerImId: String, messageId: String): List<ChatMessageCacheEntity>

    /**
     * The number of messages in one conversation, 0 when it has none.
     */
    @Query("SELECT COUNT(*) FROM user_chat_content_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId")
    fun countMessages(ownerImId: String, remoteImId: String): Int
}
