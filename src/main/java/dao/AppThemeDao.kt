/*
 * Room declaration of the blocking reads and writes on resources_app_theme_table, each mapped to
 * AppThemeItem rows.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.AppThemeItem

/**
 * 限时主题 (resources_app_theme_table)
 */
@Dao
interface AppThemeDao {

    /**
     * The default conflict rule is ABORT, so inserting a row_id that already exists throws; the
     * result is the new row id.
     */
    @Insert
    fun insert(entity: AppThemeItem): Long

    @Update
    fun update(entity: AppThemeItem)

    @Query("DELETE FROM resources_app_theme_table")
    fun deleteAll()

    /** 全部主题 */
    @Query("SELECT * FROM resources_app_theme_table")
    fun queryAll(): List<AppThemeItem>

    /** 图标地址为 icon 的主题 */
    @Query("SELECT * FROM resources_app_theme_table WHERE icon = :icon")
    fun queryByIcon(icon: String): List<AppThemeItem>
}
