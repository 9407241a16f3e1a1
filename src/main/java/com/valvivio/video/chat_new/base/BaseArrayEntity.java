package com.valvivio.video.chat_new.base;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class BaseArrayEntity {

    public String count;
    private String next;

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
}
