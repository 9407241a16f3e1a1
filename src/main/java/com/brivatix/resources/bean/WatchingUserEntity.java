/*
 * Holds one user's identity strings, four int levels, an fgt count and a stealth flag as a mutable
 * object. Fields start at 0, false or null and change through the setters, none of which checks
 * ranges or nulls. fgt and logourl have getters but no setters, so inside this class they keep
 * their initial values unless restored by Java deserialization.
 */
package com.brivatix.resources.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class WatchingUserEntity implements Serializable {
    public static final int $stable = 8;
    private int fgt;
    private int gt;
    /**
     * The field keeps the is prefix, while the accessors are isLiveStealth and setLiveStealth.
     */
    private boolean isLiveStealth;
    private String logourl;
    private String name;
    private String nickname;
    private int noble_level;
    private String uiid;
    private int user_level;
    private int vip_level;

    public final int getFgt() {
        return this.fgt;
    }

    public final int getGt() {
        return this.gt;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getNoble_level() {
        return this.noble_level;
    }

    public final String getUiid() {
        return this.uiid;
    }

    public final int getUser_level() {
        return this.user_level;
    }

    public final int getVip_level() {
        return this.vip_level;
    }

    public final boolean isLiveStealth() {
        return this.isLiveStealth;
    }

    /**
     * Assigns without validation, so a negative value is stored as given. The other setters store
     * null strings and out-of-range levels the same way.
     */
    public final void setGt(int gt) {
        this.gt = gt;
    }

    public final void setLiveStealth(boolean isLiveStealth) {
        this.isLiveStealth = isLiveStealth;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNoble_level(int nobleLevel) {
        this.noble_level = nobleLevel;
    }

    public final void setUiid(String uiid) {
        this.uiid = uiid;
    }

    public final void setUser_level(int userLevel) {
        this.user_level = userLevel;
    }

    public final void setVip_level(int vipLevel) {
        this.vip_level = vipLevel;
    }
}
