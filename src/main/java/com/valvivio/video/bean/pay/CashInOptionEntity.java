/*
 * Holds one top-up option as read from JSON, plus a first-top-up flag the app sets itself. Every
 * field has a getter and a setter with no checks, so a list of these can be edited in place, for
 * instance by marking one option checked.
 */
package com.valvivio.video.bean.pay;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CashInOptionEntity {

    /**
     * barley is kept as a String while ecoin is an int, so the two need different handling when
     * shown or combined.
     */
    private String barley;
    private int ecoin;
    private int free;
    private String icon_url;
    /**
     * Not transient, so Gson also reads an isChecked key if one is present; otherwise it starts
     * false.
     */
    private boolean isChecked;
    private int pinned;
    private int platform;
    private String productid;
    /**
     * A float taken from the JSON number, so a value like 0.1 is held only approximately.
     */
    private float rmb;
    private String title;
    /**
     * Transient, so Gson neither reads nor writes it: after parsing it is false until
     * setFirstTopUp is called, and it is left out if the object is turned back into JSON.
     */
    private transient boolean isFirstTopUp;

    public String getBarley() {
        return barley;
    }

    public void setBarley(String barley) {
        this.barley = barley;
    }

    public int getEcoin() {
        return ecoin;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public float getRmb() {
        return rmb;
    }

    public void setRmb(float rmb) {
        this.rmb = rmb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFirstTopUp() {
        return isFirstTopUp;
    }

    public void setFirstTopUp(boolean isFirstTopUp) {
        this.isFirstTopUp = isFirstTopUp;
    }
}
