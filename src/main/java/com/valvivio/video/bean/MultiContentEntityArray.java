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

    public void setCount(int count) {
        this.count = count;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<com.valvivio.video.bean.MultiTypeContentEntity> getObjects() {
        return objects;
    }

    public void setObjects(List<com.valvivio.video.bean.MultiTypeContentEntity> objects) {
        this.objects = objects;
    }

    public String getShare_cooperation_url() {
        return share_cooperation_url;
    }

    public void setShare_cooperation_url(String share_cooperation_url) {
        this.share_cooperation_url = share_cooperation_url;
    }
}
