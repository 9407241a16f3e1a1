package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MultiContentEntityArray {

    public int count;
    private int next;
    private List<com.valvivio.video.bean.MultiTypeContentEntity> objects;
    private String share_cooperation_url;

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }

    public List<com.valvivio.video.bean.MultiTypeContentEntity> getObjects() {
        return objects;
    }

    public String getShare_cooperation_url() {
        return share_cooperation_url;
    }
}
