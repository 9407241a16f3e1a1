/*
 * Declares the Room operations on resources_ui_table: insert, update matched on row_id, clearing
 * the table, and reading every row or only the rows with one url. DownloadDao_Impl carries them
 * out.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.UiItem

/**
 * 界面资源 (resources_ui_table)
 */
@Dao
interface DownloadDao {

    @Insert
    fun insert(entity: UiItem): Long

    @Update
    fun update(entity: UiItem)

    @Query("DELETE FROM resources_ui_table")
    fun deleteAll()

    /** 全部界面资源 */
    @Query("SELECT * FROM resources_ui_table")
    fun queryAll(): List<UiItem>

    /** 地址为 url 的资源 */
    @Query("SELECT * FROM resources_ui_table WHERE url = :url")
    fun queryByUrl(url: String): List<UiItem>
}
