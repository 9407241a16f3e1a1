package com.valvivio.video.chat_new.base;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class BaseArrayEntity {

    public int count;
    private int next;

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
}
