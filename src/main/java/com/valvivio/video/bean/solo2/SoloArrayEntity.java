package com.valvivio.video.bean.solo2;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloArrayEntity {

    public int count;
    private List<SoloEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SoloEntity> getList() {
        return list;
    }

    public void setList(List<SoloEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
