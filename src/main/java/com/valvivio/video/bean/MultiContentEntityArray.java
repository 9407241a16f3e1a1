package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class MultiContentEntityArray {

    public String count;
    private String next;
    private List<Object> objects;
    private String share_cooperation_url;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Object> getObjects() {
        return objects;
    }

    public void setObjects(List<Object> objects) {
        this.objects = objects;
    }

    public String getShare_cooperation_url() {
        return share_cooperation_url;
    }

    public void setShare_cooperation_url(String share_cooperation_url) {
        this.share_cooperation_url = share_cooperation_url;
    }
}
