/*
 * Holds one search result entry that Gson fills from a JSON object, each field taking the value of
 * the key named in its SerializedName annotation; callers then read it through the getters or
 * change it through the setters. Implementing Serializable lets the whole object travel where Java
 * serialization is used, since every field is a String, int or boolean.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SearchVideoEntity implements Serializable {
    public static final int $stable = 8;
    /**
     * Keys missing from the JSON leave String fields null, int fields 0 and boolean fields false,
     * so callers should expect those values rather than an exception.
     */
    @SerializedName("vid")
    private String vid;

    @SerializedName("thumb")
    private String thumb;

    /**
     * Gson reads a JSON number here; a fractional value such as 2.5 or one too large for an int
     * fails the parse rather than being rounded.
     */
    @SerializedName("watchCount")
    private int watchCount;

    @SerializedName("title")
    private String title;

    @SerializedName("topicTitle")
    private String topicTitle;

    @SerializedName("name")
    private String name;

    @SerializedName("permission")
    private int permission;

    @SerializedName("certification")
    private int certification;

    @SerializedName("nickname")
    private String nickname;

    /**
     * The JSON key is soloWaiting while the field carries an is prefix; the annotation holds the
     * mapping, so the field can be renamed without changing what is parsed, and the getter keeps
     * the isSoloWaiting name.
     */
    @SerializedName("soloWaiting")
    private boolean isSoloWaiting;

    @SerializedName("living")
    private boolean isLiving;

    public final int getCertification() {
        return certification;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getPermission() {
        return permission;
    }

    public final String getThumb() {
        return thumb;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTopicTitle() {
        return topicTitle;
    }

    public final String getVid() {
        return vid;
    }

    public final int getWatchCount() {
        return watchCount;
    }

    public final boolean isLiving() {
        return isLiving;
    }

    public final boolean isSoloWaiting() {
        return isSoloWaiting;
    }

    public final void setCertification(int certification) {
        this.certification = certification;
    }

    public final void setLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPermission(int permission) {
        this.permission = permission;
    }

    public final void setSoloWaiting(boolean isSoloWaiting) {
        this.isSoloWaiting = isSoloWaiting;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }

    public final void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
