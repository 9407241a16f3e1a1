package com.valvivio.video.bean.pk;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PKAssignListEntity {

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
