/*
 * Holds the profile shown for a user on the live mic: avatar URL, nickname and name, three
 * separate level values, certification, location, a stealth flag and a guild tag. It is a
 * Serializable holder with no logic. Serializing it with a non-null guildTag works only if
 * GuildUserInfoEntity is itself Serializable.
 */
package com.valvivio.video.bean.video2;

import com.talteren.network.bean.studio.GuildUserInfoEntity;

import java.io.Serializable;

public class LiveMicEntity implements Serializable {

    private String logoUrl;
    private String nickname;
    private String name;
    /**
     * anchorLevel, vipLevel and level are independent ints, each defaulting to 0, and nothing here
     * derives one from another.
     */
    private int anchorLevel;
    private int vipLevel;
    private int level;
    /**
     * An int rather than a boolean, stored as given.
     */
    private int certification;
    private boolean liveStealth; // 是否隐身
    private String location;
    /**
     * Null until setGuildTag is called; the getter returns the same object that was set, not a
     * copy.
     */
    private GuildUserInfoEntity guildTag;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getCertification() {
        return certification;
    }

    public GuildUserInfoEntity getGuildTag() {
        return guildTag;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isLiveStealth() {
        return liveStealth;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setGuildTag(GuildUserInfoEntity guildTag) {
        this.guildTag = guildTag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveStealth(boolean liveStealth) {
        this.liveStealth = liveStealth;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
