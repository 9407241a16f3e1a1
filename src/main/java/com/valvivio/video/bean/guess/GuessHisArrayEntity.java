package com.valvivio.video.bean.guess;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GuessHisArrayEntity {

    public int count;
    private List<GuessHisEntity> list;
    private int next;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GuessHisEntity> getList() {
        return list;
    }

    public void setList(List<GuessHisEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
