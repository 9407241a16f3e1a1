/*
 * Mutable profile of a user on a live mic, read by Gson from the key in each SerializedName and
 * adjustable afterwards through setters. It carries a name, nickname, avatar, three separate level
 * numbers, a stealth flag, an optional GuildUserInfoEntity, a location and a certification code.
 * Every field has a getter and a setter with no validation, and toString prints all ten fields on
 * one line.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LiveMicEntity implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname; // 普通用户昵称
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("level")
    private int level; // 用户等级
    @SerializedName("vipLevel")
    private int vipLevel; // VIP用户等级
    @SerializedName("anchorLevel")
    private int anchorLevel; // 主播等级
    /**
     * The JSON key is isLiveStealth, matching the field, while the setter is setLiveStealth; a
     * missing key leaves false.
     */
    @SerializedName("isLiveStealth")
    private boolean isLiveStealth;
    /**
     * Null when the key is absent, so callers check it before reading its type, name or level.
     */
    @SerializedName("guildTag")
    private GuildUserInfoEntity guildTag;
    @SerializedName("location")
    private String location;
    /**
     * An int code with no meaning assigned here; a missing key leaves 0.
     */
    @SerializedName("certification")
    private int certification;

    public static final int $stable = 8;


    public final int getAnchorLevel() {
        return anchorLevel;
    }

    public final int getCertification() {
        return certification;
    }

    public final GuildUserInfoEntity getGuildTag() {
        return guildTag;
    }

    public final int getLevel() {
        return level;
    }

    public final String getLocation() {
        return location;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final boolean isLiveStealth() {
        return isLiveStealth;
    }

    public final void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public final void setCertification(int certification) {
        this.certification = certification;
    }

    public final void setGuildTag(GuildUserInfoEntity guildTag) {
        this.guildTag = guildTag;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLiveStealth(boolean isLiveStealth) {
        this.isLiveStealth = isLiveStealth;
    }

    public final void setLocation(String location) {
        this.location = location;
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

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * GuildUserInfoEntity has no toString override, so the guild tag prints in the default
     * class-name-and-hash form, or as null.
     */
    @Override
    public String toString() {
        return "LiveMicEntity(name=" + this.name + ", nickname=" + this.nickname + ", logoUrl=" + this.logoUrl + ", level=" + this.level + ", vipLevel=" + this.vipLevel + ", anchorLevel=" + this.anchorLevel + ", isLiveStealth=" + this.isLiveStealth + ", guildTag=" + this.guildTag + ", location=" + this.location + ", certification=" + this.certification + ")";
    }
}
