/*
 * Declares the Room operations on resources_gift_menu_table: insert, update by id, clearing the
 * table, and reading every row. GiftMenuDao_Impl runs them.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.GiftMenuEntity

/**
 * 礼物面板的分页 (resources_gift_menu_table)
 */
@Dao
interface GiftMenuDao {

    @Insert
    fun insert(entity: GiftMenuEntity): Long

    @Update
    fun update(entity: GiftMenuEntity)

    @Query("DELETE FROM resources_gift_menu_table")
    fun deleteAll()

    /** 全部分页 */
    @Query("SELECT * FROM resources_gift_menu_table")
    fun queryAll(): List<GiftMenuEntity>
}
