package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class FollowersFansEntityArray {

    public int count;
    private List<Object> list;
    private int next;

    public int getCount() {
        return count;
    }

    public List<Object> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
