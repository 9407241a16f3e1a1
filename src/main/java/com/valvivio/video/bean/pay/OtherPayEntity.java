/*
 * Holds five display fields of one payment option; unlike CashInOptionEntity, ecoin here is a
 * String, so code moving values between the two must convert it.
 */
package com.valvivio.video.bean.pay;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OtherPayEntity {

    private String barley;
    /**
     * Text, so a number sent as a JSON number or as a string both end up as a String here.
     */
    private String ecoin;
    private String icon_url;
    /**
     * pinned stays an int and is 0 when the key is missing.
     */
    private int pinned;
    private String title;

    public String getBarley() {
        return barley;
    }

    public void setBarley(String barley) {
        this.barley = barley;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
