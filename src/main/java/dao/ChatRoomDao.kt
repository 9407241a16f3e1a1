/*
 * Room declaration of the blocking reads and writes on conversation rows, each keyed by owner id
 * and remote id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import entity.ChatRoomCacheEntity

/**
 * 会话表 chat_room_table
 */
@Dao
interface ChatRoomDao {

    /**
     * REPLACE overwrites a clashing row wholesale instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChatRoomCacheEntity): Long

    @Update
    fun update(entity: ChatRoomCacheEntity): Int

    @Query("SELECT * FROM chat_room_table WHERE owner_im_id = :ownerImId ORDER BY last_operation_time DESC")
    fun getByOwnerImId(ownerImId: String): List<ChatRoomCacheEntity>

    @Query("SELECT * FROM chat_room_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId")
    fun getByOwnerAndSession(ownerImId: String, remoteImId: String): List<ChatRoomCacheEntity>

    /**
     * Returns how many rows were removed: 0 when the pair has none.
     */
    @Query("DELETE FROM chat_room_table WHERE owner_im_id = :ownerImId AND remote_im_id = :remoteImId")
    fun deleteByOwnerAndRemote(ownerImId: String, remoteImId: String): Int
}
