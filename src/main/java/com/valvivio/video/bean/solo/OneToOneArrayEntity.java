package com.valvivio.video.bean.solo;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OneToOneArrayEntity {

    private int count;
    private List<Object> list;
    private int next;
    private String soloEntity;

    public int getCount() {
        return count;
    }

    public List<Object> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public String getSoloEntity() {
        return soloEntity;
    }
}
