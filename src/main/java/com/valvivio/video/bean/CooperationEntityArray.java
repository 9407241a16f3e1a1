package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CooperationEntityArray {

    private List<CooperationEntity> cooperations;
    public int count;
    private int next;

    public List<CooperationEntity> getCooperations() {
        return cooperations;
    }

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }
}
