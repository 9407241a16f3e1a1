package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CooperationEntityArray {

    private String cooperations;
    public int count;
    private int next;

    public String getCooperations() {
        return cooperations;
    }

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }
}
