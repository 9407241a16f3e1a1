/*
 * Declares Room access to the red envelope cache table: an insert that replaces any conflicting
 * row, an update matched on the primary key, and a lookup of every row for one message id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import entity.RedEnvelopeCacheEntity

/**
 * 私聊红包表 user_chat_red_envelop_table
 */
@Dao
interface RedEnvelopeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RedEnvelopeCacheEntity): Long

    @Update
    fun update(entity: RedEnvelopeCacheEntity): Int

    @Query("SELECT * FROM user_chat_red_envelop_table WHERE message_id = :messageId")
    fun findByMessageId(messageId: String): List<RedEnvelopeCacheEntity>
}
