/*
 * Stores one address for a virtual host as a row of network_config_table. The host name is not a
 * key, so several rows can carry the same name with different priorities, protocols, ports and
 * gateway paths.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一个虚拟域名的一个可用地址 (EVNetworkConfig.db)
 */
@Entity(tableName = "network_config_table")
class DbNetworkConfigEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    /** 虚拟域名 */
    @ColumnInfo(name = "virtual_host")
    var name: String = ""

    @ColumnInfo(name = "priority")
    var position: Int = 0

    @ColumnInfo(name = "protocol")
    var protocol: String? = null

    /** 域名或 ip */
    @ColumnInfo(name = "domain")
    var host: String = ""

    /**
     * Null until set, so a row without a port stores null rather than 0.
     */
    @ColumnInfo(name = "port")
    var port: Int? = null

    /** 网关路径 */
    @ColumnInfo(name = "point")
    var point: String? = null

    @ColumnInfo(name = "isPass")
    var enabled: Boolean = false

    @ColumnInfo(name = "last_check_time")
    var lastTime: Long = 0

    @ColumnInfo(name = "version_code")
    var environment: Int = 0
}
