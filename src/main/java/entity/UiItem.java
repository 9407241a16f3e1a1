/*
 * Describes one UI resource, filled by Gson from the startup resource list and stored by Room in
 * resources_ui_table. ids, level and color come from the JSON but are not stored. The table keeps
 * levelText and colorText instead, and this class does not convert between the lists and the text.
 * The getters for ids, level and color replace null with an empty value, so callers never see null
 * from them.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一项界面资源，如等级图标、头像框、主题 (resources_ui_table，启动资源列表 ui 的一项)：类型 type 与子类型
 * subType，适用的 id 列表 ids，适用的等级与颜色（表里存成逗号分隔的文本）
 */
@Entity(tableName = "resources_ui_table")
public class UiItem implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    @SerializedName("type")
    private int type;

    /**
     * subType is stored in the column called position.
     */
    @SerializedName("subType")
    @ColumnInfo(name = "position")
    private int subType;

    /**
     * Not stored, so a row read back has the empty default until set again.
     */
    @SerializedName("ids")
    @Ignore
    private String ids = "";

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    @SerializedName("level")
    @Ignore
    private List<Integer> level = new ArrayList<>();

    @SerializedName("color")
    @Ignore
    private List<String> color = new ArrayList<>();

    /**
     * Non-null and empty by default, so a row saved without the text form of the levels stores an
     * empty string.
     */
    @NonNull
    @ColumnInfo(name = "levelList")
    private String levelText = "";

    @NonNull
    @ColumnInfo(name = "colorList")
    private String colorText = "";

    /**
     * Stored in the isPrepared column; false until set.
     */
    @ColumnInfo(name = "isPrepared")
    private boolean downloaded;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    @NonNull
    public String getIds() {
        // Gson writes null here when the key is present with a null value, hence the check.
        return ids == null ? "" : ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 头像框等框类资源的图片
     */
    public String getFrameUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @NonNull
    public List<Integer> getLevel() {
        // When the field is null, a new empty list is returned each time, so adding to it does not
        // change this item; setLevel is the way to keep a list.
        return level == null ? new ArrayList<>() : level;
    }

    public void setLevel(List<Integer> level) {
        this.level = level;
    }

    @NonNull
    public List<String> getColor() {
        // Same null handling as getLevel.
        return color == null ? new ArrayList<>() : color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    @NonNull
    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(@NonNull String levelText) {
        this.levelText = levelText;
    }

    @NonNull
    public String getColorText() {
        return colorText;
    }

    public void setColorText(@NonNull String colorText) {
        this.colorText = colorText;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
