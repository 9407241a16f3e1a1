package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CooperationEntityArray {

    private String cooperations;
    public int count;
    private int next;

    public String getCooperations() {
        return cooperations;
    }

    public void setCooperations(String cooperations) {
        this.cooperations = cooperations;
    }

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
