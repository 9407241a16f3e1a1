/*
 * Pairs two sides' nickname and logo strings with a mode number, a revenge string and a nested pk
 * object, all filled by Gson. Every field has a plain getter and setter.
 */
package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkInInfoEntity {

    /**
     * mode is 0 when the key is missing, and its values are not checked here.
     */
    private int mode;
    private String otherSideLogourl;
    private String otherSideNickname;
    /**
     * Public, unlike the other fields, so it can be read or replaced directly as well as through
     * getPk and setPk; it stays null if the JSON has no pk key.
     */
    public PkEntity pk;
    /**
     * A String, not a boolean, so callers test its text; it is null when the key is absent.
     */
    private String revenge;
    /**
     * The your pair and the otherSide pair are separate fields with no link, so each side must be
     * set on its own.
     */
    private String yourLogourl;
    private String yourNickname;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOtherSideLogourl() {
        return otherSideLogourl;
    }

    public void setOtherSideLogourl(String otherSideLogourl) {
        this.otherSideLogourl = otherSideLogourl;
    }

    public String getOtherSideNickname() {
        return otherSideNickname;
    }

    public void setOtherSideNickname(String otherSideNickname) {
        this.otherSideNickname = otherSideNickname;
    }

    public PkEntity getPk() {
        return pk;
    }

    public void setPk(PkEntity pk) {
        this.pk = pk;
    }

    public String getRevenge() {
        return revenge;
    }

    public void setRevenge(String revenge) {
        this.revenge = revenge;
    }

    public String getYourLogourl() {
        return yourLogourl;
    }

    public void setYourLogourl(String yourLogourl) {
        this.yourLogourl = yourLogourl;
    }

    public String getYourNickname() {
        return yourNickname;
    }

    public void setYourNickname(String yourNickname) {
        this.yourNickname = yourNickname;
    }
}
