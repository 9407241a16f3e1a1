/*
 * Describes one user image resource, filled by Gson from the startup resource list and stored by
 * Room in resources_user_image_table. getFilePath, getZipPath, getType and getAudioPath are second
 * names for url, animation, aniType and audio. rowId and downloaded carry no @SerializedName, and
 * Room keeps downloaded in the isPrepared column.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一个用户形象资源，如座驾、头像框 (resources_user_image_table，启动资源列表 userImages 的一项)：
 * 图片地址 url，动画包 animation（类型 3、5、7 优先用它），音效 audio
 */
@Entity(tableName = "resources_user_image_table")
public class ResourceEntity implements Serializable {

    /**
     * Room fills it on insert while it is 0; the JSON id is held separately in id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    /**
     * Stored in a column named id by default. It is not the key, so the same resource id can
     * appear on several rows.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("genre")
    private int genre;

    @SerializedName("animation")
    private String animation;

    /**
     * A primitive, so an absent aniType reads as 0, which is none of the 3, 5 and 7 types named on
     * getType.
     */
    @SerializedName("aniType")
    private int aniType;

    @SerializedName("audio")
    private String audio;

    @SerializedName("audType")
    private int audType;

    /**
     * False until set, so a freshly parsed resource counts as not yet prepared.
     */
    @ColumnInfo(name = "isPrepared")
    private boolean downloaded;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return url;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    /**
     * Another name for animation: both getters read the one field.
     */
    public String getZipPath() {
        return animation;
    }

    public int getAniType() {
        return aniType;
    }

    public void setAniType(int aniType) {
        this.aniType = aniType;
    }

    /**
     * 动画类型：3、5 帧动画，7 SVGA
     */
    public int getType() {
        return aniType;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioPath() {
        return audio;
    }

    public int getAudType() {
        return audType;
    }

    public void setAudType(int audType) {
        this.audType = audType;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
