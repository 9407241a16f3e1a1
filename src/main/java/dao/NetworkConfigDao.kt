/*
 * Declares the Room operations on network_config_table: insert, update by row_id, lookups by
 * virtual_host alone or together with domain, and deletion of every row with one version_code.
 * NetworkConfigDao_Impl runs them.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.DbNetworkConfigEntity

@Dao
interface NetworkConfigDao {

    @Insert
    fun insert(entity: DbNetworkConfigEntity): Long

    @Update
    fun update(entity: DbNetworkConfigEntity)

    @Query("SELECT * FROM network_config_table WHERE virtual_host = :name ORDER BY priority")
    fun findByName(name: String): List<DbNetworkConfigEntity>

    @Query("DELETE FROM network_config_table WHERE version_code = :environment")
    fun deleteByEnvironment(environment: Int): Int

    @Query("SELECT * FROM network_config_table WHERE virtual_host = :name AND domain = :host")
    fun findByNameAndHost(name: String, host: String): List<DbNetworkConfigEntity>
}
