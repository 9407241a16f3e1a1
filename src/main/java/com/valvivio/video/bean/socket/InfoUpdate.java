package com.valvivio.video.bean.socket;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class InfoUpdate {

    private int anchor_exp_progress;
    private long riceRoll_count;
    private int watching_count;

    public int getAnchor_exp_progress() {
        return anchor_exp_progress;
    }

    public long getRiceRoll_count() {
        return riceRoll_count;
    }

    public int getWatching_count() {
        return watching_count;
    }
}
