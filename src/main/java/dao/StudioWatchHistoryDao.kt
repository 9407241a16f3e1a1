/*
 * Declares Room access to watch history: insert a record, and list one user's records for one
 * anchor name, newest watch_time first.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.StudioWatchHistory

@Dao
interface StudioWatchHistoryDao {

    @Insert
    fun insert(history: StudioWatchHistory): Long

    /** 最近一次在前 */
    @Query("SELECT * FROM studio_watch_history WHERE user_id = :userId AND anchor_name = :anchorName ORDER BY watch_time DESC")
    fun queryByUserAndAnchor(userId: String, anchorName: String): List<StudioWatchHistory>
}
