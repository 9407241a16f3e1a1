/*
 * Caches one user's profile as a row of user_info_table_v2; every column starts as empty text, 0
 * or false.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 本地缓存的用户资料 (user_info_table_v2)。flag 即 accost：已搭讪过
 */
@Entity(tableName = "user_info_table_v2")
class DBUserEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    /**
     * The property called name is stored in the user_id column, and imUser in im_id.
     */
    @ColumnInfo(name = "user_id")
    var name: String = ""

    @ColumnInfo(name = "im_id")
    var imUser: String = ""

    @ColumnInfo(name = "user_nickname")
    var nickname: String = ""

    @ColumnInfo(name = "user_avatar")
    var avatar: String = ""

    @ColumnInfo(name = "user_pendant")
    var userPendant: Int = 0

    @ColumnInfo(name = "user_gender")
    var sex: String = ""

    @ColumnInfo(name = "user_birthday")
    var birthday: String = ""

    @ColumnInfo(name = "isAccost")
    var accost: Boolean = false

    /**
     * Not a column of its own. The getter returns accost and the setter writes both its backing
     * field and accost, so a value set through flag is the one Room stores.
     */
    @Ignore
    var flag: Boolean = false
        get() = accost
        set(value) {
            field = value
            accost = value
        }
}
