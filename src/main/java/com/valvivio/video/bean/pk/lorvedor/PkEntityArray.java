package com.valvivio.video.bean.pk.lorvedor;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PkEntityArray {

    public int count;
    private String list;
    private int next;

    public int getCount() {
        return count;
    }

    public String getList() {
        return list;
    }

    public int getNext() {
        return next;
    }
}
