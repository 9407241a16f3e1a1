/*
 * Holds a short user profile mapped by Gson from JSON: names, a logo URL, an IM user string, a
 * follow flag, the booleans avatarCerting and nicknameCreting, and an int badge, each with a plain
 * getter and setter. The class is not final and can be subclassed, but every accessor is final and
 * cannot be overridden.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public class UserSimpleEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("avatarCerting")
    private boolean avatarCerting;
    @SerializedName("imUser")
    private String imUser;
    @SerializedName("followed")
    private boolean isFollowed;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("nicknameCreting")
    private boolean nicknameCreting;
    @SerializedName("userBadge")
    private int userBadge;

    public final boolean getAvatarCerting() {
        return this.avatarCerting;
    }

    public final String getImUser() {
        return this.imUser;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final boolean getNicknameCreting() {
        return this.nicknameCreting;
    }

    public final int getUserBadge() {
        return this.userBadge;
    }

    public final boolean isFollowed() {
        return this.isFollowed;
    }

    public final void setAvatarCerting(boolean avatarCerting) {
        this.avatarCerting = avatarCerting;
    }

    public final void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public final void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNicknameCreting(boolean nicknameCreting) {
        this.nicknameCreting = nicknameCreting;
    }

    public final void setUserBadge(int userBadge) {
        this.userBadge = userBadge;
    }
}
