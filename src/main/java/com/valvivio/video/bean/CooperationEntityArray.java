package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CooperationEntityArray {

    private String cooperations;
    public String count;
    private String next;

    public String getCooperations() {
        return cooperations;
    }

    public void setCooperations(String cooperations) {
        this.cooperations = cooperations;
    }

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
