/*
 * Carries one user's profile fields as read from JSON: display strings, three levels and a stealth
 * flag. Every field can be set from code, but getters exist only for the stealth flag, logourl,
 * name and nickname.
 */
package com.valvivio.video.bean.link_mic;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MicWaitingUser {

    private int anchor_level;
    /**
     * Public, so callers read it directly; there is no getter, so this is the only way to read it
     * back.
     */
    public String certification;
    /**
     * Gson binds this by field name, so the JSON key is isLiveStealth; the accessors are
     * isLiveStealth and setLiveStealth.
     */
    private boolean isLiveStealth;
    private int level;
    /**
     * Public like certification, and readable only directly, since it has a setter but no getter.
     */
    public String location;
    private String logourl;
    private String name;
    /**
     * Held apart from name; neither field falls back to the other when one is null.
     */
    private String nickname;
    private int vip_level;

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public boolean isLiveStealth() {
        return isLiveStealth;
    }

    public void setLiveStealth(boolean isLiveStealth) {
        this.isLiveStealth = isLiveStealth;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
