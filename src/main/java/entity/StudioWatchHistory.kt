package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 看过的直播间：哪个用户何时（毫秒）进过哪个主播的直播间
 */
@Entity(tableName = "studio_watch_history")
class StudioWatchHistory {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "user_id")
    var userId: String? = null

    @ColumnInfo(name = "anchor_name")
    var anchorName: String? = null

    @ColumnInfo(name = "anchor_nickname")
    var anchorNickname: String? = null

    @ColumnInfo(name = "anchor_logo")
    var anchorLogo: String? = null

    /**
     * 0 until set; kept as a long so rows can be compared by time directly.
     */
    @ColumnInfo(name = "watch_time")
    var watchTime: Long = 0
}
