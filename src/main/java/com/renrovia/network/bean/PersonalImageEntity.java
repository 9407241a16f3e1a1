/*
 * Describes one item of a personal image list: ids, cover and play URLs, audit and display codes,
 * a view count and two flags, all mapped from JSON by Gson. Besides the no-arg constructor, a
 * second constructor sets only showType, so code can create an entry without any server data.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PersonalImageEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("watchCount")
    private int watchCount;

    @SerializedName("show")
    private boolean show;

    @SerializedName("type")
    private int type;

    @SerializedName("isMine")
    private boolean isMine;

    @SerializedName("playUrl")
    private String playUrl;

    @SerializedName("showType")
    private int showType;

    @SerializedName("auditStatus")
    private int auditStatus;

    @SerializedName("coverThumb")
    private String coverThumb;

    @SerializedName("imageId")
    private int imageId;

    /**
     * Sets only showType; every other field stays 0, false or null, so readers must not expect a
     * URL or imageId on such an entry.
     */
    public PersonalImageEntity(int showType) {
        this.showType = showType;
    }

    /**
     * Gson calls this constructor when building from JSON; keys missing from the response leave
     * their fields at 0, false or null.
     */
    public PersonalImageEntity() {
    }

    public final int getAuditStatus() {
        return this.auditStatus;
    }

    public final String getCoverThumb() {
        return this.coverThumb;
    }

    public final int getImageId() {
        return this.imageId;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    /**
     * The getter is getShow, while the other flag uses isMine; both just return the stored
     * boolean, which is false when the key was absent.
     */
    public final boolean getShow() {
        return this.show;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWatchCount() {
        return this.watchCount;
    }

    public final boolean isMine() {
        return this.isMine;
    }

    public final void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public final void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public final void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public final void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
