/*
 * Declares the Room operations on resources_gift_table: single-row insert and update, clearing the
 * table, and lookup by gift id. It also lists the gifts whose animation, evolve animation or audio
 * flag is still 0. GiftDao_Impl runs them.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.GiftItem

/**
 * 资源库中的礼物 (resources_gift_table)
 */
@Dao
interface GiftDao {

    @Insert
    fun insert(entity: GiftItem): Long

    @Update
    fun update(entity: GiftItem)

    @Query("DELETE FROM resources_gift_table")
    fun deleteAll()

    /** 礼物 id 的那一行 */
    @Query("SELECT * FROM resources_gift_table WHERE id = :id")
    fun queryGift(id: Int): List<GiftItem>

    /** 动画文件已下载好的那个礼物 */
    @Query("SELECT * FROM resources_gift_table WHERE id = :id AND isAniPrepared = 1")
    fun queryGiftForFile(id: Int): List<GiftItem>

    /** 动画还没下载的礼物 */
    @Query("SELECT * FROM resources_gift_table WHERE isAniPrepared = 0")
    fun queryAnimationGifts(): List<GiftItem>

    /** 进阶动画还没下载的礼物 */
    @Query("SELECT * FROM resources_gift_table WHERE isEvolveAniPrepared = 0")
    fun queryEvolveAnimationGifts(): List<GiftItem>

    /** 音效还没下载的礼物 */
    @Query("SELECT * FROM resources_gift_table WHERE isAudioPrepared = 0")
    fun queryAudioGifts(): List<GiftItem>
}
