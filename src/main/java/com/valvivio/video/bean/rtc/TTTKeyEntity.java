package com.valvivio.video.bean.rtc;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TTTKeyEntity {

    private int anchor_exp_progress;
    private String barley;
    private boolean data;
    private String ecoin;
    private String key;
    private long riceRoll_count;
    private int watching_count;
    private String watching_list;

    public int getAnchor_exp_progress() {
        return anchor_exp_progress;
    }

    public void setAnchor_exp_progress(int anchor_exp_progress) {
        this.anchor_exp_progress = anchor_exp_progress;
    }

    public String getBarley() {
        return barley;
    }

    public void setBarley(String barley) {
        this.barley = barley;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getRiceRoll_count() {
        return riceRoll_count;
    }

    public void setRiceRoll_count(long riceRoll_count) {
        this.riceRoll_count = riceRoll_count;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }

    public String getWatching_list() {
        return watching_list;
    }

    public void setWatching_list(String watching_list) {
        this.watching_list = watching_list;
    }
}
