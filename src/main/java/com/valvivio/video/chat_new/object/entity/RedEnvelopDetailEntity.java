/*
 * Holds four display strings with plain getters and setters; keys absent from the JSON leave them
 * null.
 */
package com.valvivio.video.chat_new.object.entity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RedEnvelopDetailEntity {

    /**
     * Spelled logourl in lower case, unlike the logoUrl fields in other classes here, so it binds
     * only to the lower-case key.
     */
    private String logourl;
    private String nickname;
    private String title;
    /**
     * Kept as the text received, so it must be parsed before any arithmetic, and it may be null.
     */
    private String totalValue;

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }
}
