/*
 * Gson data holder for a live-stream message's body: four String fields and one Integer
 * permission, each bound to its JSON key and reached through getters and setters. The class is
 * Serializable, and no field is checked or derived, so empty or missing keys simply yield empty
 * strings or null.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageLiveContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("cover")
    private String cover;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Boxed Integer, so an absent key gives null rather than 0; test for null before unboxing.
     */
    @SerializedName("permission")
    private Integer permission;
    @SerializedName("title")
    private String title;
    @SerializedName("vid")
    private String vid;

    public final String getCover() {
        return this.cover;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getPermission() {
        return this.permission;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVid() {
        return this.vid;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPermission(Integer permission) {
        this.permission = permission;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }
}
