/*
 * Declares Room access to the user info table: an insert that aborts on conflict, two updates that
 * write the row matching the entity's primary key, and three list lookups, two by user_id and one
 * by im_id.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.DBUserEntity

@Dao
interface UserInfoDao {

    @Insert
    fun insert(entity: DBUserEntity): Long

    @Update
    fun update(entity: DBUserEntity)

    @Update
    fun updateUser(entity: DBUserEntity)

    @Query("SELECT * FROM user_info_table_v2 WHERE user_id = :name")
    fun getByName(name: String): List<DBUserEntity>

    @Query("SELECT * FROM user_info_table_v2 WHERE user_id = :name")
    fun loadUsers(name: String): List<DBUserEntity>

    @Query("SELECT * FROM user_info_table_v2 WHERE im_id = :imId")
    fun findUsers(imId: String): List<DBUserEntity>
}
