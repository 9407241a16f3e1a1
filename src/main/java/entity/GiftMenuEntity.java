/*
 * Stores one tab of the gift panel as a row of resources_gift_menu_table: a tab id and its name.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 礼物面板的一个分页 (resources_gift_menu_table)
 */
@Entity(tableName = "resources_gift_menu_table")
public class GiftMenuEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "tab_id")
    private Integer menuId;

    @ColumnInfo(name = "tab_name")
    private String menuName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
