package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import cache.CacheDirectoryHelper;

/**
 * 一项限时主题 (resources_app_theme_table，启动资源列表 appTheme 的一项)：用在哪里 position（1 底部导航图标、
 * 3 点赞、4 点赞动画 ...），图标种类 iconType（1 为一包图片），图标地址 icon，生效的起止时间
 */
@Entity(tableName = "resources_app_theme_table")
public class AppThemeItem implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    @SerializedName("title")
    private String title;

    @SerializedName("position")
    private int position;

    @SerializedName("logoType")
    private int logoType;

    @SerializedName("iconType")
    private int iconType;

    @SerializedName("icon")
    private String icon;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    private boolean isPrepared;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getId() {
        return rowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike getTitle, returns an empty string instead of null when no title is set.
     */
    public String getName() {
        return title == null ? "" : title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return position;
    }

    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getKind() {
        return iconType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return icon;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    /**
     * 图标下载（解压）到的本地目录
     */
    public String getDirName() {
        // A null or empty icon gives an empty string instead of a directory path.
        if (icon == null || icon.isEmpty()) return "";
        String name = new File(icon).getName();
        // Drops the extension from the icon's last path segment: for icon ".../theme_a.zip" the
        // name is "theme_a.zip", the dot is at 7, so the directory is getAppThemeDir("theme_a"); a
        // name with no dot, or whose only dot is at 0, is used whole.
        int dot = name.lastIndexOf('.');
        return CacheDirectoryHelper.getAppThemeDir(dot > 0 ? name.substring(0, dot) : name).getPath();
    }

    public String getPath() {
        return getDirName();
    }
}
