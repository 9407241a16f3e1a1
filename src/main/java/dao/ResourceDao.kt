/*
 * Declares Room access to the user image resource table: an insert that aborts on conflict, an
 * update matched on the primary key, removal of every row, and reads of all rows, rows with one
 * id, or rows whose isPrepared is 0.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.ResourceEntity

/**
 * 用户形象资源 (resources_user_image_table)
 */
@Dao
interface ResourceDao {

    @Insert
    fun insert(entity: ResourceEntity): Long

    @Update
    fun update(entity: ResourceEntity)

    @Query("DELETE FROM resources_user_image_table")
    fun deleteAll()

    /** 全部资源 */
    @Query("SELECT * FROM resources_user_image_table")
    fun queryAll(): List<ResourceEntity>

    /** 资源 id 的那一行 */
    @Query("SELECT * FROM resources_user_image_table WHERE id = :id")
    fun queryById(id: Int): List<ResourceEntity>

    /** 还没下载的资源 */
    @Query("SELECT * FROM resources_user_image_table WHERE isPrepared = 0")
    fun queryByDownloaded(): List<ResourceEntity>
}
