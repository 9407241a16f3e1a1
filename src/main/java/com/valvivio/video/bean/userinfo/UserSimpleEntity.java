/*
 * Carries a user's display data (avatar URL, account name, nickname, imUser and userBadge),
 * whether the avatar or nickname is still under review, and whether the viewer follows this user,
 * in a Serializable holder with no logic.
 */
package com.valvivio.video.bean.userinfo;

import java.io.Serializable;

public class UserSimpleEntity implements Serializable {

    protected boolean avatarCerting; //是否正在认证头像
    protected String imUser;
    protected String logoUrl;
    protected String name;
    protected String nickname;
    protected boolean nicknameCreting; //是否正在认证昵称
    /**
     * Public and without accessors, so code reads and writes it directly; it stays 0 until
     * assigned.
     */
    public int userBadge;

    /**
     * Defaults to false and is read through isFollowed(), while the two review flags use
     * get-prefixed getters.
     */
    protected boolean followed;

    public boolean getAvatarCerting() {
        return avatarCerting;
    }

    public String getImUser() {
        return imUser;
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

    public boolean getNicknameCreting() {
        return nicknameCreting;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setAvatarCerting(boolean avatarCerting) {
        this.avatarCerting = avatarCerting;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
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

    public void setNicknameCreting(boolean nicknameCreting) {
        this.nicknameCreting = nicknameCreting;
    }
}
