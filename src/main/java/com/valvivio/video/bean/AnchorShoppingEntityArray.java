package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorShoppingEntityArray {

    public String count;
    private List<Object> goodlist;
    private String next;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Object> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<Object> goodlist) {
        this.goodlist = goodlist;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
